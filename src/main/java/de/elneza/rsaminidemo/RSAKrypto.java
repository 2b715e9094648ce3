package de.elneza.rsaminidemo;

import java.math.BigInteger;

public class RSAKrypto
{
    private BigInteger n, e, d;

    public RSAKrypto(int n, int e, int d)
    {
        this.n = BigInteger.valueOf(n);
        this.e = BigInteger.valueOf(e);
        this.d = BigInteger.valueOf(d);
    }

    public static boolean isPrime(int z)
    {
        // 0, 1 and every negative number count as not prime.
        if(z < 2)
            return false;
        // long, so that t*t cannot overflow near the top of int
        for(long t = 2; t*t <= z; t++)
        {
            if(z % t == 0)
                return false;
        }
        return true;
    }

    // m^e mod N, the public-key step; modPow keeps large powers from overflowing
    public int verschluesseln_mit_OS(int m)
    {
        // The result lies in 0..N-1 and N came from an int, so intValue loses nothing; N <= 0
        // makes modPow throw.
        return BigInteger.valueOf(m).modPow(e, n).intValue();
    }

    // c^d mod N, the private-key step
    public int entschluesseln_mit_PS(int c)
    {
        return BigInteger.valueOf(c).modPow(d, n).intValue();
    }
}
