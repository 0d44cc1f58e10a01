package elrazo.gui.example;

import elrazo.model.Model;

/**
 * Base class of the sample houses.
 *
 */
public abstract class AbstractExample {

  /**
   * @return the character types of the sample house, indexed as [y][x].
   */
  protected abstract int[][] getCharacters();

  /**
   * Gives every Character of the model the type of the sample house.
   *
   * @param model the model to fill in.
   */
  public void init(Model model) {
    int[][] characters = getCharacters();
    for (int y = 0; y < characters.length; y++) {
      for (int x = 0; x < characters[y].length; x++) {
        model.setCharacterTypeAt(x, y, characters[y][x]);
      }
    }
  }

}
