package elrazo.model;

/**
 * Model that handles the logic of the application.
 *
 */
public class Model {

  /**
   * Determines what type of character will be created when the user click on the Screen.
   */
  private int selectedCharacterType = Character.TYPE_EMPTY;

  /**
   * Indicates that neither lexer nor parser is running.
   */
  public static final int MODE_NONE = 0;

  /**
   * A parser is running.
   */
  public static final int MODE_PARSER = 1;

  /**
   * A lexer is running.
   */
  public static final int MODE_LEXER = 2;

  /**
   * Tells the model whether lexer is running, parser is running, or none.
   */
  private int mode = MODE_NONE;

  /**
   * Grid of characters.
   */
  private Character[][] grid;

  /**
   * Default number of rows.
   */
  public static final int DEFAULT_ROWS = 12;

  /**
   * Default number of columns.
   */
  public static final int DEFAULT_COLS = 12;

  /**
   * Number of rows.
   */
  private int rows = DEFAULT_ROWS;

  /**
   * Number of columns.
   */
  private int cols = DEFAULT_COLS;

  /**
   * Indicates whether or not to show the token name in the character.
   */
  private boolean displayTokenName;

  /**
   * Constructor that receives the size of the grid.
   *
   * @param rows number of rows.
   * @param cols number of columns.
   */
  public Model(int rows, int cols) {
    setRows(rows);
    setCols(cols);

    initGrid();
  }

  /**
   * Default constructor.
   */
  public Model() {
    this(DEFAULT_ROWS, DEFAULT_COLS);
  }

  /**
   * @return number of rows.
   */
  public int getRows() {
    return rows;
  }

  /**
   * @param rows number of rows to set.
   */
  public void setRows(int rows) {
    this.rows = rows;
  }

  /**
   * @return number of columns.
   */
  public int getCols() {
    return cols;
  }

  /**
   * @param cols number of columns to set.
   */
  public void setCols(int cols) {
    this.cols = cols;
  }

  /**
   * @return array of characters.
   */
  public Character[][] getGrid() {
    return grid;
  }

  private void initGrid() {
    grid = new Character[rows][cols];

    // create all empty Characters, the grid is indexed as [y][x]
    for (int y = 0; y < grid.length; y++) {
      for (int x = 0; x < grid[y].length; x++) {
        Character c = new Character(Character.TYPE_EMPTY);
        c.setX(x);
        c.setY(y);
        grid[y][x] = c;
      }
    }
  }

  /**
   * Sets the type of all Characters to be empty.
   */
  public void clearCharacters() {
    fillAll(Character.TYPE_EMPTY);
  }

  /**
   * Sets the type of all Characters to be the given type.
   *
   * @param characterType type of Character to fill in.
   */
  public void fillAll(int characterType) {
    // set the type of every Character
    for (int y = 0; y < grid.length; y++) {
      for (int x = 0; x < grid[y].length; x++) {
        Character c = grid[y][x];
        c.setType(characterType);
      }
    }
  }

  /**
   * Clears the Character at the given position.
   *
   * @param x the x-coordinate.
   * @param y the y-coordinate.
   */
  public void clearCharacterAt(int x, int y) {
    setCharacterTypeAt(x, y, Character.TYPE_EMPTY);
  }

  /**
   * Sets the type of the Character at the given position.
   *
   * @param x the x-coordinate.
   * @param y the y-coordinate.
   * @param type the new type.
   */
  public void setCharacterTypeAt(int x, int y, int type) {
    grid[y][x].setType(type);
  }

  /**
   * Returns the Character type at the given position.
   *
   * @param x the x-coordinate.
   * @param y the y-coordinate.
   * @return the type of Character at the given position.
   */
  public int getCharacterTypeAt(int x, int y) {
    return grid[y][x].getType();
  }

  /**
   * Returns the Character at the given position.
   *
   * @param x the x-coordinate.
   * @param y the y-coordinate.
   * @return the Character at the given position.
   */
  public Character getCharacterAt(int x, int y) {
    return grid[y][x];
  }

  /**
   * @return selected character type.
   */
  public int getSelectedCharacterType() {
    return selectedCharacterType;
  }

  /**
   * Sets the selected character type.
   *
   * @param selectedCharacterType the character type.
   */
  public void setSelectedCharacterType(int selectedCharacterType) {
    this.selectedCharacterType = selectedCharacterType;
  }

  /**
   * @return {@link Model#MODE_LEXER}, {@link Model#MODE_PARSER}, or {@link Model#MODE_NONE}
   */
  public int getMode() {
    return mode;
  }

  /**
   * Specifies whether a lexer or a parser is running.
   *
   * @param mode either {@link Model#MODE_LEXER}, {@link Model#MODE_PARSER},
   *      or {@link Model#MODE_NONE}
   */
  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * @return whether to display token name in the character or not, true means display, false
   *     means hide.
   */
  public boolean isDisplayTokenName() {
    return displayTokenName;
  }

  /**
   * @param displayTokenName true means display token name in the character, false means hide.
   */
  public void setDisplayTokenName(boolean displayTokenName) {
    this.displayTokenName = displayTokenName;
  }

}
