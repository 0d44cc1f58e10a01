package elrazo.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import elrazo.exception.LexerError;
import elrazo.gui.MainGUI;
import elrazo.text.TextReader;

/**
 * Lexer that tokenises the characters of the grid.
 *
 */
public class Lexer implements Runnable {

  /**
   * Character grid.
   */
  Model model;

  /**
   * Screen to display the tokens scanned.
   */
  MainGUI view;

  /**
   * Scans the model and retrieve the Characters one by one.
   */
  CharacterReader reader;

  TextReader textReader = new TextReader();

  /**
   * List of tokens.
   */
  List tokens = new ArrayList();

  int roofHeight = 0;

  int houseWidth = 0;

  boolean houseFinished = false;

  /**
   * Maximum door height. All characters that make up a door must be connected, and therefore
   * the maximum number of empty characters in a door can be determined by this constant.
   */
  static final int MAX_DOOR_HEIGHT = 3;

  static final int WAIT_TIME_MILLIS = 50;

  /**
   * Constructor that receives the Model and the main screen to display the progress of this
   * object.
   *
   * @param model the Model object on which lexical analysis is done.
   * @param view Screen to display the result of each step.
   */
  public Lexer(Model model, MainGUI view) {
    this.model = model;
    this.view = view;
    reader = new CharacterReader(model);
  }

  /**
   * Gets the tokens.
   *
   * @return the tokens.
   */
  public List getTokens() {
    return tokens;
  }

  /**
   * Adds the token to the list. The token can be a special token,
   * e.g. an end of column token.
   *
   * @param t token to add.
   */
  public void addToken(Token t) {
    tokens.add(t);
  }

  /**
   * Clears the collected tokens.
   */
  public void clearTokens() {
    tokens.clear();
  }

  /**
   * Starts lexical analysis.
   */
  @Override
  public void run() {
    // The same list object is handed to Parser through getTokens(), so it must be emptied before
    // every run.
    clearTokens();

    model.setMode(Model.MODE_LEXER);

    reader.start();

    houseWidth = 0;
    houseFinished = false;

    try {
      // search for the roof
      findTile();
      findWindowsAndDoor();

      // Each pass handles one column after the first house column. A column with no tile ends the
      // house, and the remaining columns are then scanned by findEnd().
      while (!reader.testEndOfGrid(reader.LA1())) {
        readEmptyCharactersAndRoof();
        if (houseFinished) {
          // the house is over, scan the rest of the grid
          findEnd();
          break;
        } else {
          findWindowsAndDoor();
        }
      }

      // the whole grid has been scanned without errors
      view.setMessage(textReader.read("LEXER_SUCCESS"));
    } catch (LexerError ex) {
      // error is detected during lexical analysis
      // discard all the tokens found, and display the error message
      clearTokens();
      // Tokens were cleared above, so Parser will find no tokens and report PARSER_NO_TOKEN
      // instead of parsing a partial list.
      view.setMessage(ex.getMessage());
    }

    model.setMode(Model.MODE_NONE);
    view.lexerFinished();
  }

  /**
   * Basically this method scans for a roof tile, but it also looks for the 2nd tile so we can
   * determine the position of the roof.
   *
   * @throws LexerError if a lexical error is found.
   */
  protected void findTile() throws LexerError {
    // Empty cells and end-of-column markers before the roof are added as tokens. A brick before
    // any tile is an error. On return the reader sits on the lowest roof tile, which
    // findWindowsAndDoor() uses as its starting "last".
    Character current = null;

    while (true) {
      current = reader.read();

      if (matchTokenEmpty(current)) {
        tokenMatched(current, Token.TYPE_EMPTY, true);
      } else if (reader.isEndOfColumn()) {
        tokenMatched(current, Token.TYPE_END_OF_COLUMN, true);

        // The last column ended without a tile, so there is no roof anywhere.
        if (reader.testEndOfGrid(reader.LA1())) {
          // error! roof is not found
          throw new LexerError(current, textReader.read("NO_TILES_FOUND"));
        }
      } else if (matchTokenTile(current)) {
        tokenMatched(current, Token.TYPE_TILE, true);

        // check if there are two tiles together
        if (matchTokenTile(reader.LA1())) {
          reader.next();

          // read the tile below the first one

          current = reader.read();
          tokenMatched(current, Token.TYPE_TILE, true);

          if (matchTokenTile(reader.LA1())) {
            // there are more than 2 consecutive tiles - error!
            throw new LexerError(current, textReader.read("WRONG_NUM_TILES"));
          } else if (reader.testEndOfColumn(reader.LA1())) {
            // roof is on the floor
            throw new LexerError(current, textReader.read("ROOF_ON_FLOOR"));
          }
        } else if (reader.testEndOfColumn(reader.LA1())) {
          // roof is on the floor
          throw new LexerError(current, textReader.read("ROOF_ON_FLOOR"));
        }

        pause();
        break;
      } else {
        // The end of the grid cannot be reached here because the check above throws first, so only
        // bricks remain.
        assert matchTokenBrick(current) : current;
        tokenMatched(current, Token.TYPE_BRICK, false);

        // found brick here, not a roof tile, so it is an error
        throw new LexerError(current, textReader.read("BRICK_INSTEAD_TILE"));
      }

      // End-of-column markers are not drawn, so no pause is spent on them.
      reader.next();
      if (!reader.isEndOfColumn()) {
        pause();
      }
    }
  }

  /**
   * Reads the place above the roof.
   *
   * @throws LexerError when error in syntax is detected.
   */
  protected void readEmptyCharactersAndRoof() throws LexerError {
    // Expects the reader to be on the previous column's end-of-column marker. It leaves the reader
    // on the lowest roof tile, or on the marker when the column is all empty.
    Character current = null;

    // read the empty character above the first tile
    reader.next();

    while (true) {
      current = reader.read();

      if (matchTokenEmpty(current)) {
        tokenMatched(current, Token.TYPE_EMPTY, true);

        reader.next();

        pause();
      } else {
        break;
      }
    }

    // A column of only empty cells means the house has ended.
    if (reader.isEndOfColumn()) {
      tokenMatched(current, Token.TYPE_END_OF_COLUMN, true);
      houseFinished = true;
    } else if (matchTokenTile(current)) {
      tokenMatched(current, Token.TYPE_TILE, true);

      // check for 2nd roof tile
      if (matchTokenTile(reader.LA1())) {
        reader.next();

        // read the 2nd roof tile
        current = reader.read();
        tokenMatched(current, Token.TYPE_TILE, true);

        if (matchTokenTile(reader.LA1())) {
          // error! there are 3 or more tiles together
          throw new LexerError(current, textReader.read("WRONG_NUM_TILES"));
        } else if (reader.testEndOfColumn(reader.LA1())) {
          // the roof is on the floor, syntax error!
          throw new LexerError(current, textReader.read("ROOF_ON_FLOOR"));
        }
      } else if (reader.testEndOfColumn(reader.LA1())) {
        // the roof is on the floor, syntax error!
        throw new LexerError(current, textReader.read("ROOF_ON_FLOOR"));
      }

      pause();
    } else {
      assert matchTokenBrick(current) : current;
      tokenMatched(current, Token.TYPE_BRICK, false);

      // error! over the roof we should get more empty characters or roof tiles
      throw new LexerError(current, textReader.read("BRICK_INSTEAD_TILE"));
    }
  }

  /**
   * Finds and verify windows and door.
   *
   * @throws LexerError when error in syntax is found.
   */
  public void  findWindowsAndDoor() throws LexerError {
    Character current = null;
    // Starts from the lowest roof tile, so an empty cell directly below the roof begins a run
    // rather than continuing one.
    Character last = reader.read();

    reader.next();

    List emptyChars = new ArrayList();

    while (true) {
      current = reader.read();

      if (matchTokenEmpty(current)) {
        // Empty cells inside the house are not added individually; they are grouped into a window
        // or door token.
        tokenMatched(current, Token.TYPE_EMPTY, false);
        // this is a space inside the house and the character is empty
        // add to the list of empty characters found
        emptyChars.add(current);
      } else if (matchTokenBrick(current)) {
        // we found a brick, add it to the token list
        tokenMatched(current, Token.TYPE_BRICK, true);

        // verify whether before this brick we have one or more empty characters
        // indicating a window

        if (matchTokenEmpty(last)) {
          // take out the brick token so that the window token goes before it
          Token brick = (Token) tokens.remove(tokens.size() - 1);

          // the empty chars represent a window
          Token t = new Token(Token.TYPE_WINDOW);
          t.addCharacters(emptyChars);
          t.tokenMatched(view);
          // must update here as the tokenMatched of this Lexer does not get called
          update(t.getCharacters());
          update(current);

          // re-add the brick token removed above
          addToken(t);
          addToken(brick);

          // The run restarts after each window, so the next window or door only covers its own
          // cells.
          emptyChars.clear();
        }
      } else if (matchTokenTile(current)) {
        tokenMatched(current, Token.TYPE_TILE, false);

        // this should not happen! This means the roof is in the house
        throw new LexerError(current, textReader.read("TILE_IN_HOUSE"));
      } else {
        // is it end of column?
        assert reader.isEndOfColumn() : current;

        // verify whether before the end of column there is a door
        if (matchTokenEmpty(last)) {
          // we have found empties before reaching the end of the column

          // the empty chars represent a door
          Token t = new Token(Token.TYPE_DOOR);
          t.addCharacters(emptyChars);
          t.tokenMatched(view);
          // must update here as the tokenMatched of this Lexer does not get called
          update(t.getCharacters());
          addToken(t);

          // A door of 3 cells passes and a door of 4 fails. The door token is already added, but
          // run() clears the list on this error.
          if (emptyChars.size() > MAX_DOOR_HEIGHT) {
            // door is too large, it is a syntax error!
            throw new LexerError(current, textReader.read("DOOR_HEIGHT"));
          }

          emptyChars.clear();
        }

        // found end of column
        tokenMatched(current, Token.TYPE_END_OF_COLUMN, true);
        break;
      }

      last = current;
      reader.next();
      pause();

    }
  }

  /**
   * Finds the end of the grid.
   *
   * @throws LexerError when a tile or brick is found after the house.
   */
  protected void findEnd() throws LexerError {
    Character current = null;

    // read the empty characters after the house
    reader.next();

    // Normally the loop ends at the return below, on the last end-of-column marker.
    while (!reader.isEndOfGrid()) {
      current = reader.read();

      if (matchTokenEmpty(current)) {
        tokenMatched(current, Token.TYPE_EMPTY, true);
      } else if (matchTokenTile(current)) {
        tokenMatched(current, Token.TYPE_TILE, false);
        throw new LexerError(current, textReader.read("ONLY_1_HOUSE_TILE"));
      } else if (matchTokenBrick(current)) {
        tokenMatched(current, Token.TYPE_BRICK, false);
        throw new LexerError(current, textReader.read("ONLY_1_HOUSE_BRICK"));
      } else {
        if (reader.testEndOfGrid(reader.LA1())) {
          // found end of grid, mission complete
          return;
        } else {
          assert reader.isEndOfColumn() : current;
        }
      }

      reader.next();
      if (!reader.isEndOfColumn()) {
        pause();
      }

    }
  }

  /**
   * @param current the current character.
   * @return true if the current Character is of type empty, false otherwise.
   */
  private boolean matchTokenEmpty(Character current) {
    return current.getType() == Character.TYPE_EMPTY;
  }

  /**
   * @param current the current Character.
   * @return true if the current Character is of type brick, false otherwise.
   */
  private boolean matchTokenBrick(Character current) {
    int type = current.getType();
    // matches any kind of brick
    return type == Character.TYPE_BRICK || type == Character.TYPE_BRICK2 ||
        type == Character.TYPE_BRICK3;
  }

  /**
   * @param current the current Character.
   * @return true if the current Character is of type tile, false otherwise.
   */
  private boolean matchTokenTile(Character current) {
    int type = current.getType();
    // matches any kind of roof tile
    return type == Character.TYPE_TILE || type == Character.TYPE_TILE2;
  }

  /**
   * This is the method to be called when a character matches a token type.
   *
   * @param c the character that matches the token.
   * @param tokenType the token type, all characters in the token will be this type.
   * @param shouldAddToken whether the token should be added to the token list.
   *                       This is useful when you want to change the token's type before adding
   *                       to the list.
   */
  public void tokenMatched(Character c, int tokenType, boolean shouldAddToken) {
    Token t = new Token(tokenType);
    t.addCharacter(c);

    // Callers pass false for cells that are only shown before being grouped into another token, or
    // before an error is thrown.
    if (shouldAddToken) {
      addToken(t);
    }

    // end of column tokens are not displayed
    if (tokenType != Token.TYPE_END_OF_COLUMN) {
      t.tokenMatched(view);
      // redraw the matched character
      update(c);
    }
  }

  private void update(Character c) {
    view.getCharacterComponentGrid().updateCharacterAt(c.getX(), c.getY());
  }

  private void update(Collection c) {
    Iterator it = c.iterator();
    while (it.hasNext()) {
      update((Character) it.next());
    }
  }

  /**
   * Pauses for the number of millis specified in the main GUI.
   *
   */
  private void pause() {
    pause(view.getPauseTimeInMillis());
  }

  /**
   * Pauses for the number of millis specified.
   *
   * @param millis the number of millis to wait.
   */
  private void pause(long millis) {
    // An interrupt only cuts the current pause short; scanning continues.
    try {
      Thread.sleep(millis);
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }
  }

}
