package lib;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ct;

public class OhGraphic 
{	
	/*
	---------------------
	1	2	8	32
	---------------------
	H.CENTER	V.CENTER	RIGHT	BOTTOM
	*/
	
	
	/**
	 * 이미지 좌표에 따라 피봇을 설정하여 이미지를 화면에 뿌린다.
	 * 
	 * @param g Graphics 객체
	 * @param dx 좌표 x
	 * @param dy 좌표 y
	 * @param img 이미지
	 * @param opt 피벗 값(1,2,8,32)
	 */
	public void DrawImage(Graphics g, int dx, int dy, Image img, int opt) {
		DrawImage(g, dx,dy,img,0,0,img.getWidth(),img.getHeight(),opt);
	}
	
	/**
	 * @param g Graphics 객체
	 * @param dx 좌표 x
	 * @param dy 좌표 y
	 * @param img 이미지 객체
	 * @param sx imgae x위치 
	 * @param sy imgae y위치
	 * @param w 그려질 폭
	 * @param h 그려질 높이
	 * @param opt opt 피벗 값(1,2,8,32)
	 */
	public void DrawImage(Graphics g, int dx, int dy, Image img,  int sx, int sy, int w, int h, int opt)
	{		
		
		
		// Shifts the target so that the region at (sx, sy) lands on (dx, dy) when the whole image
		// is drawn.
		dx -= sx;
		dy -= sy;
		
		// opt is a bit mask, so 3 centres on both axes by subtracting w/2 and h/2.
		if((Graphics.HCENTER & opt) > 0)
			dx -= (w / 2);
		if((Graphics.VCENTER & opt) > 0)
			dy -= (h / 2);
		if((Graphics.RIGHT & opt) > 0)
			dx -= w;
		if((Graphics.BOTTOM & opt) > 0)
			dy -= h;

		// The clip size is capped at the 240x400 screen.
		if(w > ct.LCD_WIDTH) w = ct.LCD_WIDTH;
		if(h > ct.LCD_HEIGHT) h = ct.LCD_HEIGHT;
		
		// The clip origin is where the region appears on screen. Negative values are clamped to 0,
		// and the clip shrinks by the part that is cut off.
		sx += dx;
		sy += dy;
		if(sx < 0) { w += sx; sx = 0; }
		if(sy < 0) { h += sy; sy = 0; }
		
		g.setClip(sx, sy, w, h);
		// The whole image is drawn, and the clip leaves only the w x h region visible.
		g.drawImage(img, dx, dy, Graphics.TOP | Graphics.LEFT);
		
		
		// Restores the full-screen clip for later drawing.
		g.setClip(0, 0, ct.LCD_WIDTH, ct.LCD_HEIGHT);
	 }	
	
	
	/**
	 *
	 * 이미지리사이징   
	 *
	 * @param Image originalImage
	 * @param int width
	 * @param int height
	 * @param boolean alpha
	 * @param int alphaValue
	 * 
	 * @return Image
	 */
	public Image  resizeImage(Image originalImage, int width, int height, boolean alpha, int alphaValue) {
		// alphaValue goes into the top byte, so 255 gives 0xFF000000.
		int _alpha = alphaValue<<24;
		if(originalImage==null) {
			// A null source yields a blank image of the requested size.
			return Image.createImage(width, height);
		}
		int orig_h = originalImage.getHeight();
		int orig_w = originalImage.getWidth();
		if(orig_w==width && orig_h==height) {
			// The same size returns the source object itself.
			return originalImage;
		}
		int[] orig = new int[orig_h*orig_w];
		originalImage.getRGB(orig,0,orig_w,0,0,orig_w,orig_h);
		int[] newbuffer = new int[height*width];
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int loc = i*width+j;
				//원본 이미지 좌표		
				int index =i*orig_h/height*orig_w + j*orig_w/width;
				if(alpha) {
					// With alpha on, pixels whose colour is 0xFFFFFF or 0x000000 stay 0, which is
					// fully transparent.
					if((orig[index] & 0xFFFFFF) != 0xFFFFFF&&(orig[index] & 0xFFFFFF) != 0x000000) {
						newbuffer[loc]= _alpha + (orig[index] & 0xFFFFFF);
					}
				}else {
					newbuffer[loc]=orig[index];
				}//e:if
			}
		}
    	Image newImage = Image.createRGBImage(newbuffer, width, height, alpha);
    	
     	orig = null;
    	newbuffer = null;
    	System.gc();
		return	newImage;
	}//e:resizeImage
    
	/**
	 * @param image
	 * @param width
	 * @param height
	 * @return
	 */
    public static Image rescaleImage(Image image, int width, int height) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        Image newImage = Image.createImage(width, height);
        Graphics g = newImage.getGraphics();
        
        System.out.println("ohG.rescaleImage()");
        
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Copies one source pixel per target pixel.
                g.drawRegion(image, x * sourceWidth / width, y * sourceHeight / height, 1, 1, 0, x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
 
        System.out.println("ohG.rescaleImage() / w="+width+",h="+height);
        return newImage;
    }        	
	
}// end class
