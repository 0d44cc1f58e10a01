package elrazo.gui;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageUtil {

	public static Image loadImage(String name) {
		// Find the image URL
		URL imageURL = ImageUtil.class.getResource("images/" + name);
		// Create ImageIcon object
		ImageIcon icon = new ImageIcon(imageURL);
		// Get Image from ImageIcon
		Image image = icon.getImage();
		return image;
	}
	
}
