package elrazo.gui;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageUtil {

	public static Image loadImage(String name) {
		// Find the image URL
		URL imageURL = ImageUtil.class.getResource("images/" + name);
		// Get Image from ImageIcon
		return new ImageIcon(imageURL).getImage();
	}
	
}
