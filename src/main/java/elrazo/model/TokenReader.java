package elrazo.model;

import java.util.List;

public class TokenReader {
	
	List tokens;
	
	int index = 0;

	/**
	 * Constructor
	 * @param tokens
	 */
	public TokenReader(List tokens) {
		this.tokens = tokens;
	}

	public void reset() {
		index = 0;
	}

	public void next() {
		index++;
	}
	
	public Token read(){
		return (Token) tokens.get(index);
	}
	
	public Token LA1(){
		return (Token) tokens.get(index+1);
	}

	// returns true if the current column has ended or no tokens are left
	public boolean isEndOfColumn() {
		if (isEndOfGrid()){
			return true;
		}
		Token token = read();
		return (token.getType() == Token.TYPE_END_OF_COLUMN);
	}

	public boolean isEndOfGrid() {
		return (index>=tokens.size());
	}

}
