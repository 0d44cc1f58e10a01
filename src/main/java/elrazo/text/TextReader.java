/*
 * Looks up user-facing text by key from a ResourceBundle, which is loaded for the default locale
 * when each instance is created. The public constants are the keys that callers pass to read:
 * parse error messages, lexer and parser status messages, and token names.
 */
package elrazo.text;

import java.util.ResourceBundle;

public class TextReader {
	
	private final String file = "Messages";
	
	/**
	 * The base name is resolved on the classpath; if no matching bundle exists, getBundle throws
	 * MissingResourceException, so neither this reader nor any Token can be constructed.
	 */
	ResourceBundle bundle = ResourceBundle.getBundle("parser4kids/text/Messages"); //$NON-NLS-1$
	/**
	 * the identifiers for the (not too) friendly messages
	 */
	public static final String NO_TILES_FOUND     = "NO_TILES_FOUND";
	public static final String DOOR_HEIGHT 		  = "DOOR_HEIGHT";
	public static final String WRONG_NUM_TILES 	  = "WRONG_NUM_TILES";
	public static final String ROOF_NOT_SAME_HEIGHT = "ROOF_NOT_SAME_HEIGHT";
	public static final String ROOF_ON_FLOOR	  = "ROOF_ON_FLOOR";
	public static final String BRICK_INSTEAD_TILE = "BRICK_INSTEAD_TILE";
	public static final String MIN_WIDTH 		  = "MIN_WIDTH";
	public static final String ROOF_NOT_FLAT 	  = "ROOF_NOT_FLAT";
	public static final String TILE_IN_HOUSE	  = "TILE_IN_HOUSE";
	public static final String ONLY_1_HOUSE_TILE  = "ONLY_1_HOUSE_TILE";
	public static final String ONLY_1_HOUSE_BRICK = "ONLY_1_HOUSE_BRICK";
	
	public static final String LEXER_SUCCESS   = "LEXER_SUCCESS";
	public static final String LEXER_START	   = "LEXER_START";
	public static final String PARSER_SUCCESS  = "PARSER_SUCCESS";
	public static final String PARSER_START    = "PARSER_START";
	public static final String NUM_DOORS	   = "NUM_DOORS";
	public static final String NUM_WINDOWS 	   = "NUM_WINDOWS";
	public static final String PARSER_NO_TOKEN = "PARSER_NO_TOKEN";
	
	public static final String TOKEN_EMPTY  = "TOKEN_EMPTY";
	public static final String TOKEN_TILE   = "TOKEN_TILE";
	public static final String TOKEN_BRICK  = "TOKEN_BRICK";
	public static final String TOKEN_WINDOW = "TOKEN_WINDOW";
	public static final String TOKEN_DOOR 	= "TOKEN_DOOR";
	
	public TextReader() {
	}

	public String read(String key) {
		// A key absent from the bundle throws MissingResourceException instead of returning null.
		return bundle.getString(key);
	}

}
