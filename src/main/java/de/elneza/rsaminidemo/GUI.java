/*
 * Builds a Swing window in which Alice (left column) and Bob (right column) each turn p, q and e
 * into a small RSA key and then pass single numbers through RSAKrypto. actionPerformed handles the
 * four buttons. Each "Gib Schlüssel" button validates its inputs with checkInputs, which uses ggt,
 * derives N and d and stores them in that party's int fields. Go checks the selected index of both
 * combo boxes and applies the chosen key to a send or receive field, while Reset clears the
 * exchange fields. itemStateChanged sets the other combo box back to its placeholder and marks
 * with a thick red or blue border the field the next Go reads. Warnings go to the status label,
 * and the Timer built by initTimer puts the default text back five seconds after it is started.
 */
package de.elneza.rsaminidemo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigInteger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

public class GUI extends JFrame implements ActionListener, ItemListener
{
    /**
     * jtA1, jtA2, jtA3 and jtB1, jtB2, jtB3 take p, q and e for Alice and Bob. jtASend and jtBSend
     * hold the number a party sends. jtAReceive and jtBReceive hold what arrives at Alice or Bob,
     * and the decrypting actions overwrite them in place.
     */
    private JTextField jtA1, jtA2, jtA3, jtB1, jtB2, jtB3, jtASend, jtAReceive, jtBSend, jtBReceive;
    private JButton jbAOK, jbBOK, jbGo, jbReset;
    /**
     * jta and jtb are read-only areas under each picture that show either the derived key pairs or
     * the rejection message.
     */
    private JTextArea jta, jtb;
    /**
     * jcb1 lists the six encrypting actions and jcb2 the six decrypting ones. Index 0 of each is a
     * placeholder that no Go block handles; indices 1 to 3 act for Alice and 4 to 6 for Bob.
     */
    private JComboBox jcb1, jcb2;
    private JLabel jlStatus;
    /**
     * Default status text, shown at start, after Reset and each time the timer fires.
     */
    private String statusNormalText = " Schlüssel festlegen und Aktion wählen. Einzelne Zahlen bis 100 zur Kommunikation verwenden.";
    /**
     * One timer shared by every warning. It is created in initTimer at the end of the constructor,
     * so it is set whenever a button handler calls start.
     */
    private Timer timer;
    /**
     * A value of 0 in any of these fields means "no key yet". The Go branches test all three for 0
     * before building an RSAKrypto. A generated key never holds 0: d is an inverse mod r > 1, so at
     * least 1, checkInputs needs e > 0 and two different primes, so N is at least 6.
     */
    private int alice_n, alice_e, alice_d;
    /**
     * Bob's key follows the same 0-means-unset rule as Alice's and is written only by a successful
     * click on Bob's key button.
     */
    private int bob_n, bob_e, bob_d;
    
    /**
     * Lays out the whole window: a help text across the top, then in the middle Alice's and Bob's
     * key inputs, pictures and key displays side by side. Below them sit the send and receive
     * fields with the combo boxes and buttons between them, and the status label is at the bottom.
     * The frame's content pane uses BorderLayout, so the three add calls on the frame place these
     * parts NORTH, CENTER and SOUTH.
     */
    public GUI()
    {
        this.setTitle("RSA Mini-Kommunikation");
        this.setSize(1024,576);
        this.setLocation(0,0);
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Centers the frame on the screen, which replaces the (0,0) position set just before.
        this.setLocationRelativeTo(null);
        
        JPanel jpOben = new JPanel();
        // Two equal columns: Alice's side goes left, Bob's right.
        jpOben.setLayout(new GridLayout(1,2));
        jpOben.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        
            // Alice's key inputs p, q and e in this order; actionPerformed reads them as jtA1,
            // jtA2 and jtA3.
            JPanel p1 = new JPanel();
            p1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
            p1.setBackground(new Color(255,200,200));
        
            JLabel jl1 = new JLabel("p:");
            jtA1 = new JTextField();
            jtA1.setColumns(4);
            
            JLabel jl2 = new JLabel("q:");
            jtA2 = new JTextField();
            jtA2.setColumns(4);
            
            JLabel jl3 = new JLabel("e:");
            jtA3 = new JTextField();
            jtA3.setColumns(4);
            
            // Both key buttons, Go and Reset share this frame as their ActionListener, and
            // actionPerformed tells them apart by event source.
            jbAOK = new JButton("Gib Schlüssel");
            jbAOK.setSize(200, 50);
            jbAOK.addActionListener(this);

            p1.add(jl1);
            p1.add(jtA1);
            p1.add(jl2);
            p1.add(jtA2);
            p1.add(jl3);
            p1.add(jtA3);   
            p1.add(jbAOK);
            
            //Rechte Seite
            
            JPanel p2 = new JPanel();
            p2.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
            p2.setBackground(new Color(200,200,255));
        
            JLabel jlB1 = new JLabel("p:");
            jtB1 = new JTextField();
            jtB1.setColumns(4);
            
            JLabel jlB2 = new JLabel("q:");
            jtB2 = new JTextField();
            jtB2.setColumns(4);
            
            JLabel jlB3 = new JLabel("e:");
            jtB3 = new JTextField();
            jtB3.setColumns(4);
            
            jbBOK = new JButton("Gib Schlüssel");
            jbBOK.setSize(200, 50);
            jbBOK.addActionListener(this);

            p2.add(jlB1);
            p2.add(jtB1);
            p2.add(jlB2);
            p2.add(jtB2);
            p2.add(jlB3);
            p2.add(jtB3);   
            p2.add(jbBOK);
            
        //Bilder
        
        BufferedImage imageA = null;
        BufferedImage imageB = null;       
        try
        {
            // The leading slash makes getResource look the names up from the classpath root. If
            // reading throws IOException, the catch leaves whichever image was not yet read as
            // null, and the panels below are built with that value.
            imageA = ImageIO.read(getClass().getResource("/images/alice.png"));
            imageB = ImageIO.read(getClass().getResource("/images/bob.png"));
        }        
        catch(IOException ioe){}
        
        ImagePanel jpAlice = new ImagePanel(imageA);
        jpAlice.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        jpAlice.setMinimumSize(new Dimension(140,140));
        jpAlice.setPreferredSize(new Dimension(140,140));
        jpAlice.setBackground(new Color(255,220,220));
        
        ImagePanel jpBob = new ImagePanel(imageB);
        jpBob.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        jpBob.setMinimumSize(new Dimension(140,140));
        jpBob.setPreferredSize(new Dimension(140,140));
        jpBob.setBackground(new Color(220,220,255));
        
        // Alice's key display. actionPerformed clears it on each key click and then writes either
        // the two key pairs or the rejection message.
        jta = new JTextArea();
        jta.setBackground(new Color(255,220,220));
        jta.setEditable(false);
        jta.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jta.setText("\n");
        
        jtb = new JTextArea();
        jtb.setBackground(new Color(220,220,255));
        jtb.setEditable(false);
        jtb.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jtb.setText("\n"); 
        
        // Stacks Alice's key inputs, picture and key display from top to bottom; jpRight does the
        // same for Bob.
        JPanel jpLeft = new JPanel();
        jpLeft.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        jpLeft.setLayout(new BoxLayout(jpLeft, BoxLayout.PAGE_AXIS));
        jpLeft.add(p1);
        jpLeft.add(jpAlice);
        jpLeft.add(jta);
        
        JPanel jpRight = new JPanel();
        jpRight.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        jpRight.setLayout(new BoxLayout(jpRight, BoxLayout.PAGE_AXIS));
        jpRight.add(p2);
        jpRight.add(jpBob);
        jpRight.add(jtb);
        
        jpOben.add(jpLeft);
        jpOben.add(jpRight);        
        
        //Anweisungen
        JTextArea jto = new JTextArea();
        jto.setBackground(Color.LIGHT_GRAY);
        jto.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jto.setEditable(false);
        // Help text listing the primes up to 100 to pick p, q and e from, and the codes 65 to 90
        // for A to Z. Those codes are the bounds the encrypting Go blocks check a sent number
        // against.
        String s="Primzahlen von 1 – 100:\t2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89, 97\n\n";
 
        s+="ASCII-Code:\t65 = A \t66 = B \t67 = C \t68 = D \t69 = E \t70 = F \t71 = G \t72 = H \t73 = I\n";
        s+="\t74 = J \t75 = K \t76 = L \t77 = M \t78 = N \t79 = O \t80 = P \t81 = Q \t82 = R\n";
        s+="\t83 = S \t84 = T \t85 = U \t86 = V \t87 = W \t88 = X \t89 = Y \t90 = Z";        
        s+= "\n\nMan wählt für Alice und Bob zunächst am besten drei unterschiedliche Primzahlen für p, q und e, um die Schlüssel zu erzeugen.";
        s+= "\nAnschließend können einzelne Zahlen ver- und entschlüsselt werden, die kleiner sind als N (Teil des Schlüssels, der verwendet wird).";

        jto.setText(s);       
        add(jto, BorderLayout.NORTH);
        
        //Unten
        
        JPanel jpUnten = new JPanel();
        jpUnten.setBackground(Color.LIGHT_GRAY);
        // Three columns: Alice's send and receive fields, the action controls, and Bob's send and
        // receive fields.
        jpUnten.setLayout(new GridLayout(1, 3));
        jpUnten.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        
            JPanel jpu1 = new JPanel();
            jpu1.setBackground(new Color(255,200,200));
            jpu1.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
            jpu1.setLayout(new BoxLayout(jpu1, BoxLayout.PAGE_AXIS));

                JPanel jpu11 = new JPanel();
                jpu11.setBackground(new Color(255,200,200));
                jpu11.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

                JPanel jpu12 = new JPanel();
                jpu12.setBackground(new Color(255,200,200));
                jpu12.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
                
                    JLabel jlA4 = new JLabel("Senden:");
                    jtASend = new JTextField();
                    jtASend.setColumns(6);

                    JLabel jlA5 = new JLabel("Empfangen:");
                    jtAReceive = new JTextField();
                    jtAReceive.setColumns(6);

                jpu11.add(jlA4);                
                jpu11.add(jtASend);
                jpu12.add(jlA5);                
                jpu12.add(jtAReceive);
            
            jpu1.add(jpu11);
            jpu1.add(jpu12);
            
            JPanel jpu2 = new JPanel();
            jpu2.setBackground(Color.LIGHT_GRAY);
            jpu2.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
            jpu2.setLayout(new BoxLayout(jpu2, BoxLayout.PAGE_AXIS));
                        
                // The listener is added before the first addItem. Adding the first item to an
                // empty combo box selects it and fires an item event, so itemStateChanged already
                // runs here while jcb2 is still null.
                jcb1 = new JComboBox();
                jcb1.addItemListener(this);
                jcb1.addItem("Aktion zum Verschlüsseln wählen...");
                jcb1.addItem("Alice verschlüsselt mit Bobs öffentlichem Schlüssel");
                jcb1.addItem("Alice verschlüsselt mit eigenem öffentlichem Schlüssel");
                jcb1.addItem("Alice verschlüsselt mit eigenem privatem Schlüssel");
                jcb1.addItem("Bob verschlüsselt mit Alice' öffentlichem Schlüssel");
                jcb1.addItem("Bob verschlüsselt mit eigenem öffentlichem Schlüssel");
                jcb1.addItem("Bob verschlüsselt mit eigenem privatem Schlüssel");
                jpu2.add(jcb1);
                
                jcb2 = new JComboBox();                
                jcb2.addItemListener(this);
                jcb2.addItem("Aktion zum Entschlüsseln wählen...");
                jcb2.addItem("Alice entschlüsselt mit Bobs öffentlichem Schlüssel");
                jcb2.addItem("Alice entschlüsselt mit eigenem öffentlichem Schlüssel");
                jcb2.addItem("Alice entschlüsselt mit eigenem privatem Schlüssel");
                jcb2.addItem("Bob entschlüsselt mit Alice' öffentlichem Schlüssel");
                jcb2.addItem("Bob entschlüsselt mit eigenem öffentlichem Schlüssel");
                jcb2.addItem("Bob entschlüsselt mit eigenem privatem Schlüssel");
                jpu2.add(jcb2);
                
                JPanel jpubuttons = new JPanel();
                jpubuttons.setBackground(Color.LIGHT_GRAY);
                jpubuttons.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));               
                
                    jbGo = new JButton("Aktion durchführen");
                    jbGo.addActionListener(this);
                    jpu2.add(jbGo);
                    
                    jbReset = new JButton("Reset");
                    jbReset.addActionListener(this);
                    
                    // jbGo was first added to jpu2, but a Swing component has only one parent, so
                    // this add moves it into jpubuttons beside Reset.
                    jpubuttons.add(jbGo);
                    jpubuttons.add(jbReset);
            
                jpu2.add(jpubuttons);
            
            JPanel jpu3 = new JPanel();
            jpu3.setBackground(new Color(200,200,255));
            jpu3.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
            jpu3.setLayout(new BoxLayout(jpu3, BoxLayout.PAGE_AXIS));
            
                JPanel jpu31 = new JPanel();
                jpu31.setBackground(new Color(200,200,255));
                jpu31.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

                JPanel jpu32 = new JPanel();
                jpu32.setBackground(new Color(200,200,255));
                jpu32.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
                
                    JLabel jlB4 = new JLabel("Senden:");
                    jtBSend = new JTextField();
                    jtBSend.setColumns(6);

                    JLabel jlB5 = new JLabel("Empfangen:");
                    jtBReceive = new JTextField();
                    jtBReceive.setColumns(6);

                jpu31.add(jlB4);                
                jpu31.add(jtBSend);
                jpu32.add(jlB5);                
                jpu32.add(jtBReceive);
            
            jpu3.add(jpu31);
            jpu3.add(jpu32);
                  
            // A thin gray border is the unmarked state. Combo changes and Go switch one field to a
            // thick red (Alice's side) or blue (Bob's side) border to show where input is read or
            // output was written.
            jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
            jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
            jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
            jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
            
        jpUnten.add(jpu1);
        jpUnten.add(jpu2);
        jpUnten.add(jpu3);  

        // Stacks the two party columns above the row of exchange fields and action controls.
        JPanel jpCenter = new JPanel();
        jpCenter.setLayout(new BoxLayout(jpCenter, BoxLayout.PAGE_AXIS));
        jpCenter.add(jpOben);
        jpCenter.add(jpUnten);  

        add(jpCenter, BorderLayout.CENTER);

        jlStatus = new JLabel(statusNormalText);
        add(jlStatus, BorderLayout.SOUTH);

        initTimer();
    }

    /**
     * Euclid's algorithm for the greatest common divisor. Trace ggt(40, 3): 40 % 3 = 1 gives (3,
     * 1), then 3 % 1 = 0 gives (1, 0), so the result is 1. If one argument is 0, the absolute
     * value of the other is returned, so ggt(0, 0) is 0.
     */
    private int ggt(int a, int b)
    { 
    	if (a==0)
            return Math.abs(b);
    	if (b==0)
            return Math.abs(a);
    	do
    	{
            // Java's % keeps the sign of a, so negative inputs can leave a negative; Math.abs at
            // each return makes the result non-negative. For example, (-40, 3) ends at a = -1 and
            // returns 1.
            int h = a % b;
            a = b;
    	    b = h;
    	} while (b!=0);
    	return Math.abs(a);
    }
    
    /**
     * This accepts a key only when p and q pass RSAKrypto.isPrime and differ (for p = q,
     * (p-1)*(q-1) is not the r of N = p*p), e > 0, (p-1)*(q-1) > 1, and e shares no factor with
     * (p-1)*(q-1).
     */
    private boolean checkInputs(int p, int q, int e)
    {
        // (p-1)*(q-1) must exceed 1, otherwise no d with e*d mod r == 1 exists
        return (RSAKrypto.isPrime(p) && RSAKrypto.isPrime(q) && p!=q && e>0 && (p-1)*(q-1) > 1 && (ggt((p-1)*(q-1),e)<=1));
    }
    
    /**
     * Dispatches on the event source; the four source checks are separate ifs, but one click comes
     * from one button. Any Integer.parseInt here can throw NumberFormatException on empty, blank
     * or non-numeric text. The catch at the end turns this into a generic warning, and changes
     * made before the throw, such as a cleared key display, stay in place.
     */
    public void actionPerformed(ActionEvent ev)
    {            
        try
        {
            if(ev.getSource().equals(jbAOK))
            {
                // Cleared before parsing, so on a parse error the display stays empty while
                // alice_n, alice_e and alice_d keep the previous key.
                jta.setText("");

                int p = Integer.parseInt(jtA1.getText());
                int q = Integer.parseInt(jtA2.getText());
                int e = Integer.parseInt(jtA3.getText());

                // A rejected key also leaves the stored key untouched. Only the display shows the
                // rejection, and Go can still use the older key.
                if(checkInputs(p,q,e))
                {
                    // N is shared by both key pairs, while r is used only to find d.
                    int N = p*q;                    
                    int r=(p-1)*(q-1);

					// d is the smallest positive number with e*d mod r == 1, the inverse of e mod r.
					// It exists because checkInputs passed, which means r > 1 and ggt(r, e) <= 1.
					// With e=3 and r=40 it is d=27, since 3*27 = 81 = 2*40 + 1. BigInteger keeps
					// e*d from overflowing int.
					int d = BigInteger.valueOf(e).modInverse(BigInteger.valueOf(r)).intValue();

                    jta.append("Öffentlicher Schlüssel \t (N,e) = ("+N+","+e+")");                    
                    
                    jta.append("\n");
                    jta.append("Privater Schlüssel \t (N,d) = ("+N+","+d+")");
                    
                    // Assigned only after all checks and the inverse have succeeded, so the three
                    // fields always describe one key.
                    alice_e = e;
                    alice_n = N;
                    alice_d = d;
                }
                else
                {
                    jta.append("Ungünstige Werte für p, q oder e");
                }            
            }

            if(ev.getSource().equals(jbBOK))
            {
                jtb.setText("");

                int p = Integer.parseInt(jtB1.getText());
                int q = Integer.parseInt(jtB2.getText());
                int e = Integer.parseInt(jtB3.getText());

                if(checkInputs(p,q,e))
                {
                    // Worked example: p=3, q=11, e=7 gives N=33 and r=20. ggt(20,7)=1, so
                    // checkInputs passes, and d=3 because 7*3 = 21 = 20 + 1.
                    int N = p*q;                    
                    int r=(p-1)*(q-1);

					// d is found as on Alice's side. It also exists only because checkInputs
					// accepted p, q and e.
					int d = BigInteger.valueOf(e).modInverse(BigInteger.valueOf(r)).intValue();
                    
                    jtb.append("Öffentlicher Schlüssel \t (N,e) = ("+N+","+e+")");                    
                    
                    jtb.append("\n");
                    jtb.append("Privater Schlüssel \t (N,d) = ("+N+","+d+")"); 
                    
                    bob_e = e;
                    bob_n = N;
                    bob_d = d;                    
                }
                else
                {
                    jtb.append("Ungünstige Werte für p, q oder e");
                }            
            }

            // Each of the twelve combo indices, six in jcb1 and six in jcb2, has its own block.
            // Every block checks that all three fields of the key it uses are non-zero and that
            // the field it reads is not empty. It then builds a new RSAKrypto from that key,
            // writes the result and moves the thick border to the written field. If a check fails,
            // only a warning appears and nothing is written. Index 0 of both boxes runs no block.
            if(ev.getSource().equals(jbGo))
            {  
				if(jcb1.getSelectedIndex()==1)// Alice verschlüsselt mit Bobs ÖS
                {
                    // length()>0 only excludes empty text; spaces or letters still reach parseInt
                    // and end in the NumberFormatException handler.
                    if(bob_n!=0 && bob_e!=0 && bob_d!=0 && jtASend.getText().length()>0)
                    {
                        int in = Integer.parseInt(jtASend.getText());                    

                        // Encrypting actions read the sender's send field and write into the other
                        // party's receive field. Alice's actions (indices 1 to 3) write
                        // jtBReceive, and Bob's (4 to 6) write jtAReceive.
                        RSAKrypto rk = new RSAKrypto(bob_n, bob_e, bob_d);
                        int out = rk.verschluesseln_mit_OS(in);

                        jtBReceive.setText(""+out);
                        jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBReceive.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
						
                        // Both range checks run. If the number is also N or larger, the second
                        // setText overwrites this message, so the N message is the one shown. The
                        // result has already been written either way; these checks only warn.
                        if(in<65 || in>90)
                        {
                            jlStatus.setText(" Eingegebene Zahl nicht im Bereich eines einzelnen ASCII-Zeichens."); 
                            timer.start();
                        }
                        // N itself is warned of too, as it encrypts to 0.
                        if(in>=bob_n)
                        {
                            jlStatus.setText(" Eingegebene Zahl größer als der maximale Wertebereich (N aus Bobs Schlüssel)."); 
                            timer.start(); 
                        }
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Geeigneten Schlüssel für Bob wählen und rot markiertes Feld beachten. Dort etwas eingeben."); 
                        timer.start();
                    }	
                }

				// Like index 1, but built from Alice's own key; the result still goes to Bob's
				// receive field.
				if(jcb1.getSelectedIndex()==2) // Alice verschlüsselt mit eigenem öffentlichen Schlüssel
                {
                    if(alice_n!=0 && alice_e!=0 && alice_d!=0 && jtASend.getText().length()>0)
                    {
                        int in = Integer.parseInt(jtASend.getText());                    

                        RSAKrypto rk = new RSAKrypto(alice_n, alice_e, alice_d);
                        int out = rk.verschluesseln_mit_OS(in);

                        jtBReceive.setText(""+out);
                        jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBReceive.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
						
                        if(in<65 || in>90)
                        {
                            jlStatus.setText(" Eingegebene Zahl nicht im Bereich eines einzelnen ASCII-Zeichens."); 
                            timer.start();
                        }
                        if(in>=alice_n)
                        {
                            jlStatus.setText(" Eingegebene Zahl größer als der maximale Wertebereich (N aus Alice' Schlüssel)."); 
                            timer.start(); 
                        }
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Geeigneten Schlüssel für Alice wählen und rot markiertes Feld beachten. Dort etwas eingeben."); 
                        timer.start();
                    }	
                }       

				// Differs from index 2 only in calling entschluesseln_mit_PS instead of
				// verschluesseln_mit_OS on the same key, as the menu text names Alice's private
				// key here.
				if(jcb1.getSelectedIndex()==3) // Alice verschlüsselt mit eigenem privaten Schlüssel
                {
                    if(alice_n!=0 && alice_e!=0 && alice_d!=0 && jtASend.getText().length()>0)
                    {
                        int in = Integer.parseInt(jtASend.getText());
                        
                        RSAKrypto rk = new RSAKrypto(alice_n, alice_e, alice_d);
                        int out = rk.entschluesseln_mit_PS(in);

                        jtBReceive.setText(""+out);
                        jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBReceive.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
						
						if(in<65 || in>90)
                        {
                            jlStatus.setText(" Eingegebene Zahl nicht im Bereich eines einzelnen ASCII-Zeichens."); 
                            timer.start();
                        }
                        if(in>=alice_n)
                        {
                            jlStatus.setText(" Eingegebene Zahl größer als der maximale Wertebereich (N aus Alice' Schlüssel)."); 
                            timer.start(); 
                        }
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Geeigneten Schlüssel für Alice wählen und rot markiertes Feld beachten. Dort etwas eingeben."); 
                        timer.start();
                    }	
                }
                //Bob =======================================================================	
				
                if(jcb1.getSelectedIndex()==4)// Bob verschlüsselt mit Alice ÖS
                {
                    // Bob's encrypting actions mirror Alice's: they read jtBSend and write
                    // jtAReceive with a red border. Index 4 uses Alice's key, just as index 1 used
                    // Bob's.
                    if(alice_n!=0 && alice_e!=0 && alice_d!=0 && jtBSend.getText().length()>0)
                    {
                        int in = Integer.parseInt(jtBSend.getText());                    

                        RSAKrypto rk = new RSAKrypto(alice_n, alice_e, alice_d);
                        int out = rk.verschluesseln_mit_OS(in);

                        jtAReceive.setText(""+out);
                        jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtAReceive.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                        jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
						
                        if(in<65 || in>90)
                        {
                            jlStatus.setText(" Eingegebene Zahl nicht im Bereich eines einzelnen ASCII-Zeichens."); 
                            timer.start();
                        }
                        if(in>=alice_n)
                        {
                            jlStatus.setText(" Eingegebene Zahl größer als der maximale Wertebereich (N aus Alice' Schlüssel)."); 
                            timer.start(); 
                        }
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Geeigneten Schlüssel für Alice wählen und blau markiertes Feld beachten. Dort etwas eingeben."); 
                        timer.start();
                    }	
                }

				// Bob's own key; compared with index 4, only the key and the N in the warning
				// change.
				if(jcb1.getSelectedIndex()==5) // Bob verschlüsselt mit eigenem ÖS
                {
                    if(bob_n!=0 && bob_e!=0 && bob_d!=0 && jtBSend.getText().length()>0)
                    {
                        int in = Integer.parseInt(jtBSend.getText());                    

                        RSAKrypto rk = new RSAKrypto(bob_n, bob_e, bob_d);
                        int out = rk.verschluesseln_mit_OS(in);

                        jtAReceive.setText(""+out);
                        jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtAReceive.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                        jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
						
                        if(in<65 || in>90)
                        {
                            jlStatus.setText(" Eingegebene Zahl nicht im Bereich eines einzelnen ASCII-Zeichens."); 
                            timer.start();
                        }
                        if(in>=bob_n)
                        {
                            jlStatus.setText(" Eingegebene Zahl größer als der maximale Wertebereich (N aus Bobs Schlüssel)."); 
                            timer.start(); 
                        }
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Geeigneten Schlüssel für Bob wählen und blau markiertes Feld beachten. Dort etwas eingeben."); 
                        timer.start();
                    }	
                }               

                // Mirrors index 3 for Bob, calling entschluesseln_mit_PS on Bob's key.
                if(jcb1.getSelectedIndex()==6) // Bob verschlüsselt mit eigenem privaten Schlüssel
                {
                    if(bob_n!=0 && bob_e!=0 && bob_d!=0 && jtBSend.getText().length()>0)
                    {
                        int in = Integer.parseInt(jtBSend.getText());
                        
                        RSAKrypto rk = new RSAKrypto(bob_n, bob_e, bob_d);
                        int out = rk.entschluesseln_mit_PS(in);

                        jtAReceive.setText(""+out);
                        jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtAReceive.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                        jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
						
						if(in<65 || in>90)
                        {
                            jlStatus.setText(" Eingegebene Zahl nicht im Bereich eines einzelnen ASCII-Zeichens."); 
                            timer.start();
                        }
                        if(in>=bob_n)
                        {
                            jlStatus.setText(" Eingegebene Zahl größer als der maximale Wertebereich (N aus Bobs Schlüssel)."); 
                            timer.start(); 
                        }
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Geeigneten Schlüssel für Bob wählen und blau markiertes Feld beachten. Dort etwas eingeben."); 
                        timer.start();
                    }	
                }
                

                // Decrypting actions read the receive field and overwrite that same field with the
                // result, so running one twice applies the key twice. These blocks check no
                // ranges. The method chosen follows the menu text: verschluesseln_mit_OS where a
                // public key is named, entschluesseln_mit_PS where a private one is. Index 1 thus
                // makes the same call with Bob's key as jcb1 index 5.
                if(jcb2.getSelectedIndex()==1)// entschlüsseln Alice mit Bobs ÖS
                {
                    if(bob_n!=0 && bob_e!=0 && bob_d!=0 && jtAReceive.getText().length()>0)
                    {
                    int in = Integer.parseInt(jtAReceive.getText());                    

                    RSAKrypto rk = new RSAKrypto(bob_n, bob_e, bob_d);
                    int out = rk.verschluesseln_mit_OS(in);

                    jtAReceive.setText(""+out);
                    jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtAReceive.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                    jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    }
                    else
                    {
                        // This message names the red field, jtAReceive, which every one of Alice's
                        // decrypting actions reads.
                        jlStatus.setText(" Bitte Eingaben überprüfen. Erst verschlüsseln und rot markiertes Feld beachten. Dort muss eine Zahl stehen."); 
                        timer.start();
                    }
                }


                // Alice's own key with verschluesseln_mit_OS on jtAReceive, the field that jcb1
                // indices 4 to 6 write into.
                if(jcb2.getSelectedIndex()==2)// entschlüsseln mit eigenem ÖS
                {
                    if(alice_n!=0 && alice_e!=0 && alice_d!=0 && jtAReceive.getText().length()>0)
                    {
                    int in = Integer.parseInt(jtAReceive.getText());                    

                    RSAKrypto rk = new RSAKrypto(alice_n, alice_e, alice_d);
                    int out = rk.verschluesseln_mit_OS(in);

                    jtAReceive.setText(""+out);
                    jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtAReceive.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                    jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Erst verschlüsseln und rot markiertes Feld beachten. Dort muss eine Zahl stehen."); 
                        timer.start();
                    }
                }

                // Alice's own key with entschluesseln_mit_PS; for example, this applies to a
                // number Bob produced with jcb1 index 4 using Alice's key.
                if(jcb2.getSelectedIndex()==3)// entschlüsseln mit eigenem PS
                {
                    if(alice_n!=0 && alice_e!=0 && alice_d!=0 && jtAReceive.getText().length()>0)
                    {
                    int in = Integer.parseInt(jtAReceive.getText());

                    RSAKrypto rk = new RSAKrypto(alice_n, alice_e, alice_d);
                    int out = rk.entschluesseln_mit_PS(in);

                    jtAReceive.setText(""+out);
                    jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtAReceive.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                    jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Erst verschlüsseln und rot markiertes Feld beachten. Dort muss eine Zahl stehen."); 
                        timer.start();
                    }
                }

                // Bob's decrypting actions read and overwrite jtBReceive, where jcb1 indices 1 to
                // 3 put their results. Index 4 applies Alice's key with verschluesseln_mit_OS.
                if(jcb2.getSelectedIndex()==4)// Bob entschlüsselt mit Alice ÖS
                {
                    if(alice_n!=0 && alice_e!=0 && alice_d!=0 && jtBReceive.getText().length()>0)
                    {
                        int in = Integer.parseInt(jtBReceive.getText());                    

                        RSAKrypto rk = new RSAKrypto(alice_n, alice_e, alice_d);
                        int out = rk.verschluesseln_mit_OS(in);

                        jtBReceive.setText(""+out);
                        jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBReceive.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Erst verschlüsseln und blau markiertes Feld beachten. Dort muss eine Zahl stehen."); 
                        timer.start();
                    }
                }

                // Bob's own key with verschluesseln_mit_OS on jtBReceive.
                if(jcb2.getSelectedIndex()==5)// Bob entschlüsselt mit eigenem ÖS
                {
                    if(bob_n!=0 && bob_e!=0 && bob_d!=0 && jtBReceive.getText().length()>0)
                    {
                        int in = Integer.parseInt(jtBReceive.getText());                    

                        RSAKrypto rk = new RSAKrypto(bob_n, bob_e, bob_d);
                        int out = rk.verschluesseln_mit_OS(in);

                        jtBReceive.setText(""+out);
                        jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                        jtBReceive.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Erst verschlüsseln und blau markiertes Feld beachten. Dort muss eine Zahl stehen."); 
                        timer.start();
                    }
                }
                
                // Bob's own key with entschluesseln_mit_PS, applied to what jcb1 index 1 wrote
                // with Bob's key.
                if(jcb2.getSelectedIndex()==6)// Bob entschlüsselt mit eigenem PS
                {
                    if(bob_n!=0 && bob_e!=0 && bob_d!=0 && jtBReceive.getText().length()>0)
                    {
                    int in = Integer.parseInt(jtBReceive.getText());

                    RSAKrypto rk = new RSAKrypto(bob_n, bob_e, bob_d);
                    int out = rk.entschluesseln_mit_PS(in);                    

                    jtBReceive.setText(""+out);
                    jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                    jtBReceive.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
                    }
                    else
                    {
                        jlStatus.setText(" Bitte Eingaben überprüfen. Erst verschlüsseln und blau markiertes Feld beachten. Dort muss eine Zahl stehen."); 
                        timer.start();
                    }	
                }
            }

            // Reset clears only the exchange and keeps the stored keys and key displays, so new
            // numbers can be sent without entering keys again. The item events fired by
            // setSelectedIndex run before the text and border resets below, so the final state is
            // the one set here.
            if(ev.getSource().equals(jbReset))
            {                
                jcb1.setSelectedIndex(0);
                jcb2.setSelectedIndex(0);
                jtASend.setText("");
                jtAReceive.setText("");
                jtBSend.setText("");
                jtBReceive.setText("");
                jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jlStatus.setText(statusNormalText); 
            }
        }
        catch (NumberFormatException e)
        {
            // Appears for any non-numeric or empty text that reaches parseInt, including the key
            // inputs, and names no field; the timer brings the default text back.
            jlStatus.setText(" Bitte Eingaben überprüfen. Irgendetwas ist schief gelaufen."); 
            timer.start();
        }

    }  


    /**
     * Runs for every item event of either box, both deselection and selection, because
     * getStateChange is not checked. Choosing an action resets the other box to index 0. It then
     * marks the field the next Go reads: red jtASend or blue jtBSend for encrypting, red
     * jtAReceive or blue jtBReceive for decrypting.
     */
    @Override
    public void itemStateChanged(ItemEvent e)
    {
       if(e.getSource().equals(jcb1))
        {
            // The null check covers construction, when jcb1's first addItem fires this handler
            // before jcb2 is assigned.
            if(jcb2!=null) jcb2.setSelectedIndex(0);

            // Indices 1 to 3 are Alice's encrypting actions and 4 to 6 Bob's. The sender's send
            // field keeps its number and the other three fields are emptied. Index 0 falls through
            // both branches and leaves fields and borders as they are.
            if(jcb1.getSelectedIndex()<4 && jcb1.getSelectedIndex()>0 )
            {
                jtASend.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtAReceive.setText("");
                jtBSend.setText("");
                jtBReceive.setText("");
            }
            else if(jcb1.getSelectedIndex()>3 )
            {                
                jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBSend.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
                jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtASend.setText("");
                jtAReceive.setText("");
                jtBReceive.setText("");
            }  
        }

        if(e.getSource().equals(jcb2))
        {
            if(jcb1!=null) jcb1.setSelectedIndex(0);

            // For Alice's decrypting actions, jtAReceive keeps its number because that is what
            // will be decrypted; jtBReceive and jtASend are emptied and jtBSend is left as it is.
            // Bob's branch below mirrors this: it keeps jtBReceive and empties jtBSend and
            // jtAReceive.
            if(jcb2.getSelectedIndex()<4 && jcb2.getSelectedIndex()>0)
            {
                jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtAReceive.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBReceive.setText("");
                jtASend.setText("");
            }
            else if(jcb2.getSelectedIndex()>3 )
            {                
                jtASend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtAReceive.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBSend.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
                jtBReceive.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
                jtBSend.setText("");
                jtAReceive.setText("");
            }   
        }   
    }
    
    /**
     * The timer stops itself inside its own action, so each start gives one restore of the status
     * text five seconds later rather than a repeating one.
     */
    private void initTimer()
  
    {
        timer = new Timer(5000, (ActionEvent e) ->
        {
            jlStatus.setText(statusNormalText);
            timer.stop();
        });
        
        // Timer(5000, ...) already sets both delays to 5000, and these calls keep that value.
        // Since the timer stops after its first firing, the initial delay is the one that takes
        // effect.
        timer.setDelay(5000);
        timer.setInitialDelay(5000);
    }
}
