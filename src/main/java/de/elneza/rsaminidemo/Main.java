/*
 * Starts the program by building the main window and making it visible.
 */
package de.elneza.rsaminidemo;

public class Main
{
    public static void main(String[] args)
    {
        new GUI().setVisible(true);
    }
}
