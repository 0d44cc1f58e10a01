/*
 * Gives every GUI test a new MainGUI set to speed "max" and disposes all frames afterwards, so
 * windows from one test do not reach the next. The finders walk the whole content pane and match
 * by button text, by type, or by the titled border "Meldungen". button and examples return the
 * first match, and every finder fails with AssertionError when nothing matches.
 */
package elrazo.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;

import elrazo.text.TextReader;

/**
 * Opens a real MainGUI for each test and finds its parts by their texts.
 */
public abstract class WindowTest {

  protected MainGUI gui;
  protected TextReader textReader = new TextReader();

  @Before
  public void openWindow() {
    gui = new MainGUI();
    // "max" sets a pause of 0, so lexer and parser runs are not slowed.
    button("max").doClick();
  }

  @After
  public void closeWindows() {
    // Disposes every frame, including help windows and windows opened by MainGUI.main.
    for (Frame frame : Frame.getFrames()) {
      frame.dispose();
    }
  }

  /**
   * Depth first, each parent before its children.
   */
  protected static List<Component> all(Container container) {
    List<Component> found = new ArrayList<Component>();
    for (Component c : container.getComponents()) {
      found.add(c);
      if (c instanceof Container) {
        found.addAll(all((Container) c));
      }
    }
    return found;
  }

  protected AbstractButton button(String text) {
    for (Component c : all(gui.getContentPane())) {
      if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
        return (AbstractButton) c;
      }
    }
    throw new AssertionError("no button " + text);
  }

  protected JComboBox examples() {
    for (Component c : all(gui.getContentPane())) {
      if (c instanceof JComboBox) {
        return (JComboBox) c;
      }
    }
    throw new AssertionError("no examples box");
  }

  protected String message() {
    for (Component c : all(gui.getContentPane())) {
      if (c instanceof JComponent && ((JComponent) c).getBorder() instanceof TitledBorder
          && "Meldungen".equals(((TitledBorder) ((JComponent) c).getBorder()).getTitle())) {
        // The message panel's first child must be the JLabel that holds the text.
        return ((JLabel) ((Container) c).getComponent(0)).getText();
      }
    }
    throw new AssertionError("no message panel");
  }

  protected List<TokenComponent> tokenComponents() {
    List<TokenComponent> found = new ArrayList<TokenComponent>();
    // Only direct children of the grid are searched, since the token components lie there over the
    // fields.
    for (Component c : gui.getCharacterComponentGrid().getComponents()) {
      if (c instanceof TokenComponent) {
        found.add((TokenComponent) c);
      }
    }
    return found;
  }

  protected void clickField(int x, int y) {
    CharacterComponent cc = gui.getCharacterComponentGrid().getCharacterComponentAt(x, y);
    // A single MOUSE_CLICKED event at (0, 0), dispatched straight to the field's component.
    cc.dispatchEvent(new MouseEvent(cc, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
  }

  /** Waits for the lexer's or parser's thread to show its end message and enable the window. */
  protected void waitForMessage(String expected) throws InterruptedException {
    // The reset button must be enabled as well, because the message can appear before the window
    // is enabled again. After 5 seconds the assertEquals reports the last message shown.
    long end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end
        && !(expected.equals(message()) && button("Zur\u00fccksetzen").isEnabled())) {
      Thread.sleep(20);
    }
    assertEquals(expected, message());
  }

}
