package elrazo.model;

import java.awt.Image;

import elrazo.gui.ImageUtil;

/**
 * Represents a character on the screen.
 *
 */
public class Character {
  /**
   * Empty space on screen. Can be part of the sky or the space inside a house.
   */
  public static final int TYPE_EMPTY = 0;

  /**
   * Brick.
   */
  public static final int TYPE_BRICK = 1;

  /**
   * Brick2.
   */
  public static final int TYPE_BRICK2 = 2;

  /**
   * Brick3.
   */
  public static final int TYPE_BRICK3 = 3;

  /**
   * Tile.
   */
  public static final int TYPE_TILE = 4;

  /**
   * Tile2.
   */
  public static final int TYPE_TILE2 = 5;

  /**
   * End of column.
   */
  public static final int TYPE_END_OF_COLUMN = -1;

  /**
   * End of grid.
   */
  public static final int TYPE_END_OF_GRID = -2;


  private int x = 0;

  private int y = 0;

  private Image image = null;

  /**
   * Type of character.
   */
  private int type;

  /**
   * Default constructor. Sets the type to the empty type.
   */
  public Character() {
    this(TYPE_EMPTY);
  }

  /**
   * @param type the type of the character.
   */
  public Character(int type) {
    this.type = type;
  }

  /**
   * @return the type.
   */
  public int getType() {
    return type;
  }

  /**
   * @param type the type to set.
   */
  public void setType(int type) {
    this.type = type;
    image = null; // clear the image when the type is reset
  }

  /**
   * @return the x.
   */
  public int getX() {
    return x;
  }

  /**
   * @param x the x to set.
   */
  public void setX(int x) {
    this.x = x;
  }

  /**
   * @return the y.
   */
  public int getY() {
    return y;
  }

  /**
   * @param y the y to set.
   */
  public void setY(int y) {
    this.y = y;
  }

  /**
   * Gets the image, loads the image from the file if necessary.
   *
   * @return the image.
   */
  public Image getImage() {
    if (getType() != TYPE_EMPTY && getType() != TYPE_END_OF_COLUMN && getType() != TYPE_END_OF_GRID && image == null) {
      image = ImageUtil.loadImage(getImageName());
    }
    return image;
  }

  /**
   * Sets the image.
   *
   * @param image the image.
   */
  public void setImage(Image image) {
    this.image = image;
  }

  /**
   * @return the name of this character image.
   */
  protected String getImageName() {
    if (type == TYPE_BRICK) {
      return "brick.jpg";
    } else if (type == TYPE_BRICK2) {
      return "brick2.jpg";
    } else if (type == TYPE_BRICK3) {
      return "brick3.jpg";
    } else if (type == TYPE_TILE) {
      return "roof.jpg";
    } else if (type == TYPE_TILE2) {
      return "roof2.jpg";
    } else {
      // loading the image is not necessary
      return null;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Character)) {
      return false;
    }
    Character c = (Character) obj;
    return c.getType() == this.getType() && c.getX() == this.getX() && c.getY() == this.getY();
  }

  @Override
  public String toString() {
    return "Character [type=" + type + ", x=" + x + ", y=" + y + "]";
  }

}
