/*
 * Checked exception whose message puts "Syntax Error: " before the given text.
 */
package elrazo.exception;

import elrazo.model.Character;

public class LexerError extends Exception {
	
	public LexerError(Character c,String message) {
		super("Syntax Error: " + message);
	}
	
}
