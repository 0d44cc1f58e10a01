/*
 * Builds a fixed twelve-by-twelve grid of character type codes: tiles in row 3 and in column 6 of
 * rows 1 and 2, over bricks in columns 2 to 6 of rows 4 to 11.
 */
package elrazo.gui.example;

import elrazo.model.Character;

/**
 * Displays a sample house.
 *
 */
public class Example2 extends AbstractExample {

  @Override
  protected int[][] getCharacters() {
    // Short local aliases keep each row of the literal lined up under the column index comment.
    final int e = Character.TYPE_EMPTY;
    final int b1 = Character.TYPE_BRICK;
    final int b2 = Character.TYPE_BRICK2;
    final int b3 = Character.TYPE_BRICK3;
    final int t1 = Character.TYPE_TILE;
    final int t2 = Character.TYPE_TILE2;
    // The outer index is the row and the inner one the column, so characters[3][4] is TYPE_TILE2.
    int characters[][] = {
        // 0  1  2  3  4  5  6  7  8  9  10 11
        { e, e, e, e, e, e, e, e, e, e, e, e, },
        { e, e, e, e, e, e, t2, e, e, e, e, e, },
        { e, e, e, e, e, e, t2, e, e, e, e, e, },
        { e, e, t1, t1, t2, t2, t1, e, e, e, e, e, },
        { e, e, b3, b2, b2, b2, b3, e, e, e, e, e, },
        { e, e, b3, b2, b2, b2, b3, e, e, e, e, e, },
        { e, e, b3, b2, b2, e, b3, e, e, e, e, e, },
        { e, e, b3, b1, e, e, b3, e, e, e, e, e, },
        { e, e, b3, b2, b2, b2, b3, e, e, e, e, e, },
        { e, e, b3, e, b1, b1, b3, e, e, e, e, e, },
        { e, e, b3, e, b1, b1, b3, e, e, e, e, e, },
        { e, e, b3, e, b1, b1, b3, e, e, e, e, e, },
    };
    // Each call builds a new array, so a caller can change it without affecting later calls.
    return characters;
  }

}
