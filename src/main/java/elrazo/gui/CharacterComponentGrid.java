/*
 * Builds a layered pane that shows the model's grid as one CharacterComponent per cell, placed by
 * hand with a null layout, with TokenComponent overlays stacked on the layer above. The component
 * array is indexed [row][column], while the public methods take (x, y), meaning (column, row).
 * Updates copy each cell's type and image from the model into the Character already held by the
 * component, and clicks in MODE_NONE write the selected type into the model before copying it back
 * the same way. The array is sized once at construction, so a model passed in later is expected to
 * keep the same rows and columns.
 */
package elrazo.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLayeredPane;
import javax.swing.event.MouseInputAdapter;

import elrazo.model.Character;
import elrazo.model.Model;
import elrazo.model.Token;

public class CharacterComponentGrid extends JLayeredPane {
	
	public static final int GAP = 1;

	private Model model;
	CharacterComponent[][] characterComponents;

	public CharacterComponentGrid(Model model) {
		this.model = model;
		this.setLayout(null);
		initCharacters();
	}
	
	public CharacterComponentGrid() {
		this(new Model());
	}
	 

	public void updateModel(Model m) {
		model = m;
		updateCharacters();
	}

	// Update character components based on model.
	public void updateCharacters() {
		Character[][] grid = model.getGrid();
		for (int x = 0; x < grid[0].length; x++) {
			for (int y = 0; y < grid.length; y++) {
				updateCharacterAt(x, y);
			}
		}
	}
	
	protected void initCharacters() {
		characterComponents = new CharacterComponent[model.getRows()][model.getCols()];
		MouseListener ml = new MouseInputAdapter() {
			// Reads the coordinates from the clicked component's own Character, so each
			// Character's x and y must match its cell position.
			public void mouseClicked(MouseEvent e) {
				// Characters can only be changed in MODE_NONE (editing).
				if (model.getMode() == Model.MODE_NONE) {
					CharacterComponent cc = (CharacterComponent) e.getSource();
					Character c = cc.getCharacter();
					int x = c.getX();
					int y = c.getY();
					model.setCharacterTypeAt(x, y, model.getSelectedCharacterType());
					updateCharacterAt(x, y);
				}
			}
		};

		Character[][] grid = model.getGrid();
		for (int x = 0; x < grid[0].length; x++) {
			for (int y = 0; y < grid.length; y++) {
				Character c = grid[y][x];
				CharacterComponent cc = new CharacterComponent(c);
				cc.addMouseListener(ml);
				// Add components using column/rows via null layout.
				int w = CharacterComponent.DEFAULT_WIDTH;
				int h = CharacterComponent.DEFAULT_HEIGHT;
				// Each cell sits at column times 64 and row times 34; for example, column 2, row 3
				// gets bounds (128, 102, 64, 34).
				cc.setBounds(x * w, y * h, w, h);
				add(cc, DEFAULT_LAYER);
				characterComponents[y][x] = cc;
			}
		}
	}
	
	/**
	 * Matches tokens by identity, not equals, so only the overlay built for this exact Token
	 * object changes.
	 */
	public void setHighlighted(Token t, boolean highlighted) {
		Component[] cs = this.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof TokenComponent) {
				TokenComponent tc = (TokenComponent) cs[i];
				if (tc.getToken() == t) {
					tc.setHighlighted(highlighted);
					tc.repaint();
				}
			}
		}
	}

	/**
	 * Places the overlay at the cell of the token's first character and makes it one cell wide and
	 * one cell tall per character; for example, three characters give a 64 by 102 overlay. The
	 * overlay goes on the layer above the cells so it paints on top of them.
	 */
	public void addToken(Token t) {
		assert !t.getCharacters().isEmpty() : t.getCharacters().size();
		TokenComponent ct = new TokenComponent(t,model);
		Character first = (Character) t.getCharacters().get(0);
		CharacterComponent cc = this.getCharacterComponentAt(first.getX(), first.getY());
		int x = cc.getX();
		int y = cc.getY();
		int width = CharacterComponent.DEFAULT_WIDTH;
		int height = t.getCharacters().size() * CharacterComponent.DEFAULT_HEIGHT;
		ct.setBounds(x, y, width, height);
		this.add(ct, DEFAULT_LAYER + 1);
		setLayer(cc, DEFAULT_LAYER);
	}
	
	public void clearTokens() {
		// getComponents returns an array, so removing children while looping over it does not skip
		// any entries.
		Component[] cs = this.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof TokenComponent) {
				this.remove(cs[i]);
			}
		}
	}
	
	public void repaintTokens() {
		Component[] cs = this.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof TokenComponent) {
				TokenComponent tc = (TokenComponent) cs[i];
				tc.repaint();
			}
		}
	}

	public CharacterComponent getCharacterComponentAt(int x, int y) {
		return characterComponents[y][x];
	}

	/**
	 * Changes the existing Character in place instead of swapping it for the model's, so the
	 * coordinates the click handler reads stay the same.
	 */
	public void updateCharacterAt(int x, int y) {
		CharacterComponent cc = getCharacterComponentAt(x, y);
		Character current = cc.getCharacter();
		Character modelChar = model.getCharacterAt(x, y);
		current.setType(modelChar.getType());
		current.setImage(modelChar.getImage());
		cc.repaint();
	}

	public Dimension getPreferredSize() {
		// For example, 5 columns and 10 rows give 320 by 340 pixels.
		int width = model.getCols() * (CharacterComponent.DEFAULT_WIDTH);
		int height = model.getRows() * (CharacterComponent.DEFAULT_HEIGHT);
		return new Dimension(width, height);
	}
	
	public int getCols() {
		return model.getCols();
	}

	public int getRows() {
		return model.getRows();
	}

}
