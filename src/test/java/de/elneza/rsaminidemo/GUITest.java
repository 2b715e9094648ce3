/*
 * Drives the real window through its private fields. Each test starts the program as Main does,
 * picks out the showing GUI frame and disposes of it afterwards. The helpers that change or read
 * text or click run through invokeAndWait, so the change happens on the Swing event thread and has
 * finished before the next assertion. The tests cover the key rows, encryption and decryption
 * between Alice and Bob, rejected keys, range warnings, status messages and their timed return,
 * the marking of fields by chosen actions, and reset.
 */
package de.elneza.rsaminidemo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GUITest
{
    /**
     * The idle status text, expected at start, after reset and once a message has expired.
     */
    private static final String NORMAL = " Schlüssel festlegen und Aktion wählen. Einzelne Zahlen bis 100 zur Kommunikation verwenden.";
    /**
     * Status shown when a key field holds something that is not a number, such as a letter.
     */
    private static final String GENERIC = " Bitte Eingaben überprüfen. Irgendetwas ist schief gelaufen.";
    private GUI gui;

    @BeforeEach
    void start() throws Exception
    {
        // Started as the program starts, then found among the open windows
        SwingUtilities.invokeAndWait(() -> Main.main(new String[0]));
        // Frames disposed by earlier tests can still be listed, so only the one that is showing is
        // taken; if none shows, gui stays null and the test fails.
        for(Frame f : Frame.getFrames())
        {
            if(f instanceof GUI && f.isShowing())
                gui = (GUI) f;
        }
    }

    @AfterEach
    void stop() throws Exception
    {
        SwingUtilities.invokeAndWait(gui::dispose);
    }

    // The one way into GUI's private fields
    @SuppressWarnings("unchecked")
    private <T> T get(String name) throws Exception
    {
        Field f = GUI.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(gui);
    }

    private String text(String name) throws Exception
    {
        Object c = get(name);
        String[] out = new String[1];
        // The one-element array carries the value out of the lambda. Labels and text fields share
        // no getText type, so each is cast on its own.
        SwingUtilities.invokeAndWait(() -> out[0] = c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText());
        return out[0];
    }

    private void type(String name, String text) throws Exception
    {
        JTextField field = get(name);
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    private void click(String name) throws Exception
    {
        JButton button = get(name);
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private void choose(String list, int index) throws Exception
    {
        JComboBox<?> box = get(list);
        SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(index));
    }

    // Chooses an encrypt action of Alice's, types the number into her Senden field and carries the action out
    private void encrypt(int action, String number) throws Exception
    {
        choose("jcb1", action);
        type("jtASend", number);
        click("jbGo");
    }

    private int chosen(String list) throws Exception
    {
        return ((JComboBox<?>) get(list)).getSelectedIndex();
    }

    // side is "A" for Alice's key row, "B" for Bob's
    private void key(String side, String p, String q, String e) throws Exception
    {
        type("jt" + side + "1", p);
        type("jt" + side + "2", q);
        type("jt" + side + "3", e);
        click("jb" + side + "OK");
    }

    private Color border(String name) throws Exception
    {
        // Assumes the field's border is a LineBorder; any other border makes this cast throw.
        return ((LineBorder) ((JTextField) get(name)).getBorder()).getLineColor();
    }

    @Test
    void startShowsWindowWithAllParts() throws Exception
    {
        assertEquals("RSA Mini-Kommunikation", gui.getTitle());
        for(String name : new String[] {"jtA1", "jtA2", "jtA3", "jbAOK", "jtB1", "jtB2", "jtB3", "jbBOK", "jcb1", "jcb2",
            "jbGo", "jbReset", "jtASend", "jtAReceive", "jtBSend", "jtBReceive", "jlStatus"})
        {
            assertTrue(((Component) get(name)).isShowing(), name);
        }
        // Alice's key row sits on a pink panel, Bob's on a blue one.
        assertEquals(new Color(255,200,200), ((Component) get("jtA1")).getParent().getBackground());
        assertEquals(new Color(200,200,255), ((Component) get("jtB1")).getParent().getBackground());
        // Each side's column holds the key row, the picture and the key text
        for(String side : new String[] {"jta", "jtb"})
        {
            // Index 1 in the column is the picture, between the key row and the key text.
            Component picture = ((Component) get(side)).getParent().getComponent(1);
            assertTrue(picture instanceof ImagePanel && picture.isShowing(), side);
        }
        // The guide is the text area in the NORTH slot of the content pane, an ASCII table with
        // lines such as 97 and 65 = A.
        String guide = ((JTextArea) ((BorderLayout) gui.getContentPane().getLayout()).getLayoutComponent(BorderLayout.NORTH)).getText();
        assertTrue(guide.contains("97\n") && guide.contains("65 = A"), guide);
        // Seven entries in Alice's action list, counting the prompt at index 0 that the other
        // tests treat as "no action".
        assertEquals(7, ((JComboBox<?>) get("jcb1")).getItemCount());
        assertEquals("Aktion zum Entschlüsseln wählen...", ((JComboBox<?>) get("jcb2")).getSelectedItem());
        assertEquals("Aktion durchführen", ((JButton) get("jbGo")).getText());
        assertEquals(NORMAL, text("jlStatus"));
    }

    @Test
    void keyShowsPublicAndPrivateKey() throws Exception
    {
        key("A", "5", "11", "3");
        // p = 5, q = 11 give N = 55 and r = 4·10 = 40. Since 3·27 = 81 = 2·40 + 1, d = 27.
        assertEquals("Öffentlicher Schlüssel \t (N,e) = (55,3)\nPrivater Schlüssel \t (N,d) = (55,27)", text("jta"));
    }

    @Test
    void encryptWritesResultToOtherSide() throws Exception
    {
        // N = 8633, d = 5069: 8000^5 overflows int unless the power is taken mod N
        key("B", "97", "89", "5");
        encrypt(1, "8000");
        assertEquals("2973", text("jtBReceive"));
    }

    @Test
    void decryptGivesBackWhatWasSent() throws Exception
    {
        // N = 8633 and r = 96·88 = 8448; 5·5069 = 25345 = 3·8448 + 1, so e and d undo each other
        // for any number below N.
        key("A", "97", "89", "5");
        encrypt(3, "72");
        // Bob's action 4 takes back the number that Alice's action 3 produced, so 72 comes back
        // unchanged.
        choose("jcb2", 4);
        click("jbGo");
        assertEquals("72", text("jtBReceive"));
    }

    @Test
    void keyRulesRejectBadValuesAndKeepOldKey() throws Exception
    {
        key("A", "2", "5", "3");
        // r = 1·4 = 4 and 3·3 = 9 = 2·4 + 1, so here d equals e.
        assertTrue(text("jta").contains("(N,d) = (10,3)"));
        // 9 and 4 are no primes, r = 1 leaves no d, e = 5 shares a factor with r = 40
        for(String[] bad : new String[][] {{"9", "5", "3"}, {"5", "4", "7"}, {"2", "2", "1"}, {"5", "11", "5"}})
        {
            key("A", bad[0], bad[1], bad[2]);
            assertEquals("Ungünstige Werte für p, q oder e", text("jta"), String.join(",", bad));
        }
        // The key (10,3) is still in use: 7^3 mod 10 = 3
        encrypt(2, "7");
        assertEquals("3", text("jtBReceive"));
    }

    @Test
    void warningsForNumbersOutsideAsciiAndAboveN() throws Exception
    {
        // N = 55, so 50 lies outside the ASCII range of the guide and 66 lies above N.
        key("A", "5", "11", "3");
        encrypt(2, "50");
        assertEquals(" Eingegebene Zahl nicht im Bereich eines einzelnen ASCII-Zeichens.", text("jlStatus"));
        encrypt(2, "66");
        assertEquals(" Eingegebene Zahl größer als der maximale Wertebereich (N aus Alice' Schlüssel).", text("jlStatus"));
        // Only a warning: 66^3 mod 55 is written all the same
        assertEquals("11", text("jtBReceive"));
    }

    @Test
    void statusMessagesForMissingKeyEmptyFieldAndLetters() throws Exception
    {
        String check = " Bitte Eingaben überprüfen. Geeigneten Schlüssel für Bob wählen und rot markiertes Feld beachten. Dort etwas eingeben.";
        // With no key for Bob, action 1 leaves Bob's receive field empty and asks for a key.
        encrypt(1, "70");
        assertEquals(check, text("jlStatus"));
        assertEquals("", text("jtBReceive"));
        // A letter in p gives the generic message, not the one about the key.
        key("B", "x", "11", "3");
        assertEquals(GENERIC, text("jlStatus"));
        key("B", "5", "11", "3");
        // With a key set, an empty input field still gets the same request.
        encrypt(1, "");
        assertEquals(check, text("jlStatus"));
    }

    @Test
    void choosingActionMarksItsFieldAndResetsOtherList() throws Exception
    {
        // Bob's list is chosen and his send field filled first, so the test can see both being
        // cleared when Alice picks an action.
        choose("jcb2", 2);
        type("jtBSend", "70");
        choose("jcb1", 1);
        // The field the chosen action reads gets a red border for Alice's actions and a blue one
        // for Bob's, and the other fields go back to grey.
        assertEquals(Color.RED, border("jtASend"));
        assertEquals(Color.GRAY, border("jtAReceive"));
        assertEquals(0, chosen("jcb2"));
        assertEquals("", text("jtBSend"));
        choose("jcb2", 5);
        assertEquals(Color.BLUE, border("jtBReceive"));
        assertEquals(Color.GRAY, border("jtASend"));
        assertEquals(0, chosen("jcb1"));
    }

    @Test
    void resetClearsActionsAndFieldsButKeepsKey() throws Exception
    {
        key("A", "5", "11", "3");
        encrypt(2, "50");
        click("jbReset");
        assertEquals(0, chosen("jcb1"));
        assertEquals(0, chosen("jcb2"));
        for(String name : new String[] {"jtASend", "jtAReceive", "jtBSend", "jtBReceive"})
        {
            assertEquals("", text(name), name);
            assertEquals(Color.GRAY, border(name), name);
        }
        assertEquals(NORMAL, text("jlStatus"));
        assertTrue(text("jta").contains("(N,e) = (55,3)"));
        // 2^3 = 8, below 55, so the key (55,3) is still in use after reset.
        encrypt(2, "2");
        assertEquals("8", text("jtBReceive"));
    }

    @Test
    void statusTextComesBackAfterFiveSeconds() throws Exception
    {
        // A letter in p sets the generic message and starts its timer.
        key("A", "x", "", "");
        Thread.sleep(4000);
        assertEquals(GENERIC, text("jlStatus"));
        // At 4 s the message still shows, and at 5.6 s the idle text is back, which brackets a
        // five-second timeout.
        Thread.sleep(1600);
        assertEquals(NORMAL, text("jlStatus"));
    }
}
