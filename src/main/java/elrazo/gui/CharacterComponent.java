/*
 * Draws one grid cell of fixed preferred size 64 by 34 pixels for the Character it holds. When the
 * character has no image, the cell is drawn as a white box with a gray outline; otherwise the
 * image is drawn at the top-left corner. Replacing the character through the setter repaints the
 * cell.
 */
package elrazo.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import elrazo.model.Character;

/**
 * Swing component that shows one character in 2d puzzle grid of characters.
 * 
 */
public class CharacterComponent extends JComponent {
	
	public static final int DEFAULT_HEIGHT = 34;
	public static final int DEFAULT_WIDTH = 64;
	
	protected Character character;
	protected MouseEvent firstMouseEvent = null;
	
	
	public CharacterComponent(Character c) {
		this.character = c;
		this.setFocusable(true);
	}
	public CharacterComponent() {
		this(new Character(Character.TYPE_EMPTY));
	}
	
	public void setCharacter(Character c) {
		this.character = c;
		repaint();
	}
	
	public Character getCharacter() {
		return character;
	}
	
	/**
	 * Paints on a copy of the Graphics, disposed at the end, so the color changes made here do not
	 * leak into later painting by Swing.
	 */
	protected void paintComponent(Graphics graphics) {
		Graphics g = graphics.create();
		// Sizes come from the preferred size, not the actual bounds, so the blank cell is always
		// drawn at 64 by 34.
		Dimension dimension = getPreferredSize();
		Image image = character.getImage();
		if (image == null) {
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, (int) dimension.getWidth(), (int) dimension.getHeight());
			g.setColor(Color.GRAY);
			g.drawRect(0, 0, (int) dimension.getWidth(), (int) dimension.getHeight());
		}
		else {
			// Fills the image's own area with the current color first, so any transparent parts of
			// the image show that color instead of leftover pixels.
			g.fillRect(0, 0, image.getWidth(this), image.getHeight(this));
			g.drawImage(image, 0, 0, this);
		}
		g.dispose();
	}
	
	public Dimension getPreferredSize() {
		return new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}
	
}
