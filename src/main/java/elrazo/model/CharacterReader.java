package elrazo.model;

/**
 * Scans through Characters on a grid column by column.
 *
 */
public class CharacterReader {

  /**
   * Model to read Characters from.
   */
  Model model;

  /**
   * x position of the next Character to read.
   */
  private int x = 0;

  /**
   * y position of the next Character to read.
   */
  private int y = 0;

  /**
   * Character in the current reading position.
   */
  private Character currentChar;

  /**
   * A Character to denote the end of the grid.
   */
  private Character charEndOfGrid;

  /**
   * Grid size is read once in the constructor, so next() and LA1() do not see a later resize of
   * the model.
   */
  private int cols;
  private int rows;

  /**
   * Denies calling the default constructor.
   */
  private CharacterReader() {}

  /**
   * Constructor that receives a model.
   *
   * @param model the Character model.
   */
  public CharacterReader(Model model) {
    this.model = model;
    // The reader starts at (0,0), so read() is valid even before start() is called.
    currentChar = model.getCharacterAt(0, 0);
    // This single instance is the only end-of-grid marker, because testEndOfGrid compares by
    // identity. The -1 coordinates place it off the grid.
    charEndOfGrid = new Character(Character.TYPE_END_OF_GRID);
    charEndOfGrid.setX(-1);
    charEndOfGrid.setY(-1);
    this.rows = model.getRows();
    this.cols = model.getCols();
  }

  /**
   * Sets the starting x and y coordinates.
   * @param x x-coordinate to set
   * @param y y-coordinate to set
   */
  public void setStartXY(int x, int y) {
    this.x = x;
    this.y = y;
    currentChar = model.getCharacterAt(x, y);
  }

  /**
   * Sets the starting x and y coordinates to (0,0).
   */
  public void start() {
    setStartXY(0, 0);
  }

  /**
   * Reads from the current position without moving.
   *
   * @return the Character in the current position.
   */
  public Character read() {
    return currentChar;
  }

  /**
   * Moves one position to the next and reads that location.
   *
   */
  public void next() {
    // Moves down the current column. After the last row one end-of-column marker is produced, and
    // the call after that lands on row 0 of the next column. With 12 rows, y goes 10, 11, then the
    // marker (y reset to -1), then row 0 of column x+1.
    y++;

    if (x < cols && y < rows) {
      // normal read
      currentChar = model.getCharacterAt(x, y);
    } else if (y == rows) {
      // end of column, scanning next column
      currentChar = new Character(Character.TYPE_END_OF_COLUMN);
      // A new marker is built on every call, so testEndOfColumn must check the type rather than
      // identity.
      currentChar.setX(x);
      currentChar.setY(-1);
      y = -1;
      x++;
    } else {
      // end of grid, this is the last character
      currentChar = charEndOfGrid;
      y = -1;
      x = -1;
    }
  }

  /**
   * Looks at the next Character but does not move. This method reads one-step ahead.
   *
   * @return the next Character.
   */
  public Character LA1() {
    // Mirrors next() without changing state. When sitting on the last column's marker, x already
    // equals cols, so this returns the end-of-grid instance.
    if (x < cols && y + 1 < rows) {
      return model.getCharacterAt(x, y + 1);
    } else if (y + 1 == rows) {
      // next Character is the end of the column
      Character c = new Character(Character.TYPE_END_OF_COLUMN);
      c.setX(x);
      c.setY(-1);
      return c;
    } else {
      // next character is the end of grid
      return charEndOfGrid;
    }
  }

  /**
   * Tests whether the given Character means we are at the end of a column.
   *
   * @param c the Character to test.
   * @return true if the given Character equals the end of column, false otherwise.
   */
  public boolean testEndOfColumn(Character c) {
    return c.getType() == Character.TYPE_END_OF_COLUMN;
  }

  /**
   * Tests whether the given Character means we are at the end of the grid.
   *
   * @param c the Character to test.
   * @return true if the given Character equals the end of grid, false otherwise.
   */
  public boolean testEndOfGrid(Character c) {
    return c == charEndOfGrid;
  }

  /**
   * Shortcut method for testing the end of column using the current character.
   *
   * @return true if the current Character is the end of column, false otherwise.
   */
  public boolean isEndOfColumn() {
    return testEndOfColumn(currentChar);
  }

  /**
   * Shortcut method for testing the end of grid using the current character.
   *
   * @return true if the current Character is the end of grid, false otherwise.
   */
  public boolean isEndOfGrid() {
    return testEndOfGrid(currentChar);
  }

}
