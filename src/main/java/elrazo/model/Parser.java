package elrazo.model;

import java.util.List;

import elrazo.exception.ParserError;
import elrazo.gui.MainGUI;
import elrazo.text.TextReader;

/**
 * Parser that checks the tokens produced by the lexer.
 *
 */
public class Parser implements Runnable {

  /**
   * Character grid.
   */
  Model model;

  /**
   * Screen to display the result of parsing.
   */
  MainGUI view;

  /**
   * Lexer to generate the tokens for parsing.
   */
  Lexer lexer;

  TextReader textReader = new TextReader();

  TokenReader tokenReader;

  int roofPadding = 0;

  int roofHeight = 0;

  int houseWidth = 0;

  int numWindows = 0;

  int numDoors = 0;

  List tokens;

  boolean houseFinished = false;

  static final int NUM_DOORS = 1;

  static final int MIN_WINDOWS = 1;
  static final int MAX_WINDOWS = 3;

  static final int MIN_HOUSE_WIDTH = 3;

  /**
   * Constructor that receives the model, lexer, and screen to display the result of this object.
   *
   * @param model the Model object on which lexical analysis is done.
   * @param view Screen to display the result of each step.
   * @param lexer lexer that provides the tokens for this object.
   */
  public Parser(Model model, MainGUI view, Lexer lexer) {
    this.model = model;
    this.view = view;
    this.lexer = lexer;
  }

  /**
   * Starts parsing from the first token.
   */
  @Override
  public void run() {
    // get the tokens from the lexer
    tokens = lexer.getTokens();

    tokenReader = new TokenReader(tokens);

    houseWidth = 0;
    numWindows = 0;
    numDoors = 0;

    model.setMode(Model.MODE_PARSER);

    // The lexer leaves no tokens if it failed or has not run yet.
    if (tokens.size() == 0) {
      // find there are no tokens to run
      view.setMessage(textReader.read("PARSER_NO_TOKEN"));
    } else {
      try {
        findTile();

        // Each pass checks one house column's windows and door, steps past its end-of-column token
        // and counts it as house width. The house ends either at the end of the grid or at an
        // all-empty column found by readEmptyTokensAboveRoof().
        while (!tokenReader.isEndOfGrid()) {
          findWindowsAndDoors();
          // move past the end of the column
          tokenReader.next();

          houseWidth++;

          if (tokenReader.isEndOfGrid()) {
            // The house reached the last column, so the final checks run here, and errors point at
            // the last token.
            checkHouse((Token) tokens.get(tokens.size() - 1));
            break;
          } else {
            readEmptyTokensAboveRoof();
          }
        }

        // the whole grid has been parsed without errors
        view.setMessage(textReader.read("PARSER_SUCCESS"));
      } catch (ParserError ex) {
        // error is detected during parsing
        // display the error message
        view.setMessage(ex.getMessage());
      }
    }

    model.setMode(Model.MODE_NONE);
    view.parserFinished();
  }

  /**
   * Basically this method scans for the first roof tile, so the roof can be determined.
   *
   * @throws ParserError when there is a parsing error.
   */
  public void findTile() throws ParserError {
    Token last = null;
    Token current = null;

    // The first roof column sets the reference padding and height that every later column must
    // match.
    roofPadding = 0;
    roofHeight = 0;

    while (!tokenReader.isEndOfGrid()) {
      current = tokenReader.read();

      highlight(last, current);

      int type = current.getType();

      if (type == Token.TYPE_TILE) {
        // roof tile
        roofHeight++;

        Token next = tokenReader.LA1();
        if (next.getType() == Token.TYPE_TILE) {
          roofHeight++;
        }
        // The reader is left on the first tile; findWindowsAndDoors() starts from it.
        break;
      } else if (type == Token.TYPE_EMPTY) {
        // empty
        roofPadding++;
      } else if (type == Token.TYPE_END_OF_COLUMN) {
        // end of column
        roofPadding = 0;
      }

      last = current;
      tokenReader.next();

      pause();
    }

    assert !tokenReader.isEndOfGrid();
  }

  /**
   * Reads the empty tokens above the roof.
   *
   * @throws ParserError when there is a parsing error.
   */
  public void readEmptyTokensAboveRoof() throws ParserError {
    Token last = null;
    Token current = null;
    // Values for this column, compared with the first roof column once the tile is reached.
    int roofPaddingTest = 0;
    int roofHeightTest = 0;
    Token next;

    while (true) {
      current = tokenReader.read();

      highlight(last, current);

      int type = current.getType();

      if (type == Token.TYPE_TILE) {
        // roof tile, check if the next Token is also a roof tile
        roofHeightTest++;

        next = tokenReader.LA1();
        if (next.getType() == Token.TYPE_TILE) {
          roofHeightTest++;
        }
        break;
      } else if (type == Token.TYPE_EMPTY) {
        roofPaddingTest++;
      } else if (type == Token.TYPE_END_OF_COLUMN) {
        // if it is then end of the house
        // check the width

        checkHouse(current);

        // find the end of this grid after the end of the house
        findEnd();
        return;
      }

      last = current;
      tokenReader.next();

      pause();
    }

    if (roofPaddingTest != roofPadding) {
      // the space above the roof differs from the first roof column
      throw new ParserError(current, textReader.read("ROOF_NOT_FLAT"));
    }

    if (roofHeightTest != roofHeight) {
      // the roof should have the same height in every column
      highlight(current, next);
      throw new ParserError(current, textReader.read("ROOF_NOT_SAME_HEIGHT"));
    }

  }

  /**
   * Checks the width, windows and door of the house once its last column is read.
   *
   * @param current the end of column token where the house ends.
   * @throws ParserError when there is a parsing error.
   */
  private void checkHouse(Token current) throws ParserError {
    // For example, a house only two columns wide fails here.
    if (houseWidth < MIN_HOUSE_WIDTH) {
      throw new ParserError(current, textReader.read("MIN_WIDTH"));
    }

    // Window and door counts are checked again because the per-token checks only catch too many,
    // not too few. A house with no window or no door fails only here.
    if (windowRuleIsViolated(numWindows)) {
      throw new ParserError(current, textReader.read("NUM_WINDOWS"));
    }

    if (doorRuleIsViolated(numDoors)) {
      throw new ParserError(current, textReader.read("NUM_DOORS"));
    }
  }

  /**
   * Finds the windows and door.
   *
   * @throws ParserError when there is a parsing error.
   */
  private void findWindowsAndDoors() throws ParserError {
    Token last = null;
    Token current = null;

    while (!tokenReader.isEndOfColumn()) {
      current = tokenReader.read();

      highlight(last, current);

      if (current.getType() == Token.TYPE_WINDOW) {
        // found one window
        numWindows++;

        if (windowRuleIsViolated(numWindows)) {
          // error! too many windows
          throw new ParserError(current, textReader.read("NUM_WINDOWS"));
        }
      } else if (current.getType() == Token.TYPE_DOOR) {
        // found one door
        numDoors++;
        if (doorRuleIsViolated(numDoors)) {
          // error! more than one door is not allowed
          throw new ParserError(current, textReader.read("NUM_DOORS"));
        }
      }

      last = current;
      tokenReader.next();

      pause();
    }

    // The loop stops on the end-of-column token without reading it, so the last highlighted token
    // is cleared here.
    view.getCharacterComponentGrid().setHighlighted(current, false);
  }

  /**
   * Finds the end of the grid.
   */
  private void findEnd() {
    Token last = null;
    Token current = null;

    while (!tokenReader.isEndOfGrid()) {
      current = tokenReader.read();

      highlight(last, current);

      int type = current.getType();

      // only empty or end of column tokens may follow the house
      assert type == Token.TYPE_EMPTY ||
          type == Token.TYPE_END_OF_COLUMN;

      last = current;
      tokenReader.next();

      pause();
    }

    view.getCharacterComponentGrid().setHighlighted(current, false);
  }

  /**
   * Pauses for the number of milliseconds as specified in the GUI.
   */
  private void pause() {
    try {
      Thread.sleep(view.getPauseTimeInMillis());
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Highlights the current token while removing the highlight from the last token.<br/>
   * <br/>
   * The last token is not highlighted if it equals null.
   *
   * @param last the last token scanned.
   * @param current the current token scanned.
   */
  private void highlight(Token last, Token current) {
    if (last != null) {
      view.getCharacterComponentGrid().setHighlighted(last, false);
    }
    view.getCharacterComponentGrid().setHighlighted(current, true);
  }

  /**
   * Checks if the rule that the number of windows must be between MIN and MAX inclusive
   * is violated (meaning not obeyed).
   *
   * @param numWindows number of windows in the house.
   * @return true if the rule is violated, or false otherwise.
   */
  private boolean windowRuleIsViolated(int numWindows) {
    return numWindows < MIN_WINDOWS || numWindows > MAX_WINDOWS;
  }

  /**
   * Checks if the rule that a house can only have one door is violated.
   *
   * @param numDoors the number of doors in the house
   * @return true if the rule is violated, or false otherwise.
   */
  private boolean doorRuleIsViolated(int numDoors) {
    // Exactly one door; zero doors also violates the rule.
    return numDoors != NUM_DOORS;
  }

}
