/*
 * Draws one lexer token as a block in the token's colour whose height spans its characters. It
 * adds an optional name label when the shared model says so, and a border that is orange when
 * highlighted and black otherwise.
 */
package elrazo.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;

import elrazo.model.Model;
import elrazo.model.Token;

public class TokenComponent extends JComponent {
  
  protected Token token;
  protected Model model;
  private boolean highlighted = false;
  
  public TokenComponent(Token t, Model m) {
    // A token needs at least one character; with none, the preferred height would be zero.
    assert t.getCharacters().size() > 0 : t.getCharacters().size();
    token = t;
    model = m;
  }
  
  public Token getToken() {
    return token;
  }
  
  public void paint(Graphics graphics) {
    // Draws on a copy of the Graphics object, which is disposed at the end, so colour and font
    // changes do not carry over to the caller.
    Graphics g = graphics.create();
    int w = getWidth();
    int h = getHeight();
    g.setColor(token.getColor());
    g.fillRect(1, 1, w-1, h-1);
    
    if (model.isDisplayTokenName()) {
      g.setFont(new Font("SansSerif", Font.PLAIN, 11));
      g.setColor(Color.WHITE);
      g.drawString(" " + token.getName(), 2, 23);
    }
    
    if (isHighlighted()) {
      g.setColor(Color.ORANGE);
      g.drawRect(0, 0, w, h);
      g.drawRect(1, 1, w-2, h-2);
    } else {
      g.setColor(Color.BLACK);
      g.drawRect(0, 0, w, h);
    }
    
    g.dispose();
  }
  
  public Dimension getPreferredSize() {
    // One grid cell wide and one cell high per character, so a token of 3 characters is 3 *
    // DEFAULT_HEIGHT tall.
    return new Dimension(CharacterComponent.DEFAULT_WIDTH,
        token.getCharacters().size() * CharacterComponent.DEFAULT_HEIGHT);
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  /**
   * Only stores the flag; the new border appears on the next repaint.
   */
  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }
}
