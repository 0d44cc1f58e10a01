/*
 * Holds one recognised unit of a drawing: an int type code plus the characters that make it up.
 * getColor and getName map the code to a display colour and a localized name, and any code other
 * than the four named ones falls to the empty case. tokenMatched passes the token to the view's
 * character grid.
 */
package elrazo.model;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elrazo.gui.MainGUI;
import elrazo.text.TextReader;

public class Token {
	
	/**
	 * Each token creates its own reader, so a bundle lookup happens for every Token built.
	 */
	TextReader textReader = new TextReader();
	
	public static final int TYPE_END_OF_COLUMN = -1;
	public static final int TYPE_EMPTY 		   = 0;
	public static final int TYPE_BRICK 		   = 1;
	public static final int TYPE_DOOR 		   = 2;
	public static final int TYPE_WINDOW 	   = 3;
	public static final int TYPE_TILE 		   = 4; // roof tile

	private int type;
	/**
	 * This is a raw list, so adding an element does not check its type, yet toString casts every
	 * element to Character.
	 */
	private List characters = new ArrayList();
	
	public Token(int type){
		setType(type);
	}

	public int getType(){
		return type;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public void addCharacter(Character character){
		characters.add(character);
	}
	
	public void addCharacters(List newCharacters){
		characters.addAll(newCharacters);
	}
	
	public void removeCharacter(Character character){
		// Removes only the first element equal to the argument; an absent character leaves the
		// list unchanged.
		characters.remove(character);
	}
	
	public void clearCharacters(){
		characters.clear();
	}
	
	public List getCharacters(){
		// Returns the live list, not a copy, so callers that change it change this token.
		return characters;
	}
	
	/**
	 * Method to call on this token when it has been matched
	 * @param view
	 */
	public void tokenMatched(MainGUI view){
		// A null view throws NullPointerException here.
		view.getCharacterComponentGrid().addToken(this);
	}
	
	public Color getColor(){
		if (type == TYPE_BRICK){
			return Color.GRAY;
		} else if (type == TYPE_DOOR){
			return Color.GREEN;
		} else if (type == TYPE_WINDOW){
			return Color.BLUE;			
		} else if (type == TYPE_TILE){
			return Color.RED;
		} else {
			// The assert runs only when assertions are enabled; without them, TYPE_END_OF_COLUMN
			// or an unknown code returns light gray like an empty cell.
			assert type==TYPE_EMPTY : type;
			return Color.LIGHT_GRAY;
		}
	}
	
	public String getName(){
		if (type == TYPE_BRICK){
			return textReader.read(TextReader.TOKEN_BRICK);
		} else if (type == TYPE_DOOR){
			return textReader.read(TextReader.TOKEN_DOOR);
		} else if (type == TYPE_WINDOW){
			return textReader.read(TextReader.TOKEN_WINDOW);			
		} else if (type == TYPE_TILE){
			return textReader.read(TextReader.TOKEN_TILE);
		} else {
			// As in getColor, an unexpected code returns the empty token's name unless assertions
			// are enabled.
			assert type==TYPE_EMPTY : type;
			return textReader.read(TextReader.TOKEN_EMPTY);
		}
	}
	
	@Override
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("[Token] type=");
		buf.append(type);
		buf.append(",");
		buf.append("name=");
		buf.append(getName());
		buf.append("\n");
		// After the header line, each character goes on its own line, indented by one space.
		Iterator it = getCharacters().iterator();
		while (it.hasNext()) {
			buf.append(" ");
			buf.append(((Character)it.next()).toString());
			buf.append("\n");
		}
		return buf.toString();
	}
}
