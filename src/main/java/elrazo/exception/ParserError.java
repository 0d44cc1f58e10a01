/*
 * Checked exception whose message puts "Parse Error: " before the given text.
 */
package elrazo.exception;

import elrazo.model.Token;

public class ParserError extends Exception {
	
	public ParserError(Token t, String message) {
		super("Parse Error: " + message);
	}
	
}
