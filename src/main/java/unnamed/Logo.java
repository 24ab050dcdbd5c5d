/*
 * Title screen: loads its images and the saved settings, then animates inside Render, since Update
 * is empty. The logo bobs with a changing shadow, and a touch prompt blinks. A pointer release
 * asks App for the main menu. Because every counter advances once per Render call, animation speed
 * follows the repaint rate set by MainMIDlet's loop. Release drops the images so App's collection
 * can reclaim them before the next screen loads.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.OhGraphic;
import lib.ohAppInfo;

public class Logo {
	private static final int LOGO_POSITION = 250;
	/**
	 * Fixed y of the shadow below the moving logo.
	 */
	private static final int LOGO_SHADOW_POSITION = 296;	
	private static final int TEXT_POSITION = 320;
	
	private Image		imgBg = null;
	private Image 	imgPhoto = null;
	private Image 	imgLine	 = null;
	private Image   imgLogo	    = null;
	private Image   imgShadow1	= null;	
	private Image   imgShadow2	= null;
	private Image   imgShadow3	= null;
	private Image   imgAnyKey	= null;
	
	private OhGraphic   ohG      = null;
	
	private ohAppInfo   info	 = null;

	private int nPAni = 0;			// 로고 애니
	private int nPPos = 0;

	private boolean bUp;
	private int nPress = 0;
	private boolean bPress;

	public void Init()
	{	
		///////////////////////////////////////////////////////
		// Graphic helper
		ohG	    = new OhGraphic();
		///////////////////////////////////////////////////////
		try
		{ 	
			imgBg	  = Image.createImage("/img/menu/titleback.png"); // 배경화면
			imgPhoto = Image.createImage("/img/menu/photopuzzle.png");  // title
			imgLine   = Image.createImage("/img/menu/line.png");
			imgLogo     = Image.createImage("/img/menu/puzzletitle.png");
			imgAnyKey = Image.createImage("/img/menu/touchthescreen.png");
			imgShadow1  = Image.createImage("/img/menu/s_1.png");
			imgShadow2  = Image.createImage("/img/menu/s_2.png");
			imgShadow3  = Image.createImage("/img/menu/s_3.png");			
		}
		catch (IOException e){	e.printStackTrace();	}
		
		//Config 정보
		info 	= new ohAppInfo();	
		// Logo is the first screen built after launch, so settings are loaded before any menu or
		// game reads them; it runs again whenever the logo is rebuilt after the landscape notice.
		ohAppInfo.LoadSetting(); // 셋팅로드
		ct.SndPlay(0, true);
		nPAni = 0;
		// Logo y starts at 250; the cycle moves it one pixel every third frame down to 240 over 30
		// frames, then back to 250.
		nPPos = 250;
		bUp = false;
		bPress = false;
		nPress = 0;
	}

	public void Release()
	{
		if(imgBg != null){ imgBg =  null; }
		if(imgPhoto != null) {  imgPhoto = null; }
		if(imgLine != null) { imgLine = null;}
		if(imgLogo != null) { imgLogo = null; }
		if(imgAnyKey != null) { imgAnyKey = null; }
		if(imgShadow1 != null) { imgShadow1 = null; }
		if(imgShadow2 != null) { imgShadow2 = null; }
		if(imgShadow3 != null) { imgShadow3 = null; }
		ohG = null;
		ct.sound.stop();
	}

	public void Update()
	{
	}

	public void Render(Graphics g)
	{	
		g.drawImage(imgBg, 0, 0, 0);
		g.drawImage(imgPhoto, 44, 11, 0);

		// x 120 centres the logo on a 240-wide layout, the same width the line image is drawn at.
		g.drawImage(imgLogo, 120, nPPos, Graphics.HCENTER | Graphics.VCENTER);
					
	  // Rising half of the cycle: at nPAni 30 it resets to 0 and clears bUp, so the block below
	  // also runs in that same frame, starting the falling half at nPAni 1.
	  if(bUp) 
	  {
		  nPAni++;
		  if((nPAni % 3)==0)
		  {
			  nPPos++;
		  }
	      if(nPAni >= 30)
	      {
	    	nPAni = 0;
			bUp = false;
	      }
	      // Shadow steps by thirds of the 30-frame half: 3, 2, 1 here, in the reverse order of the
	      // other half.
	      if (nPAni < 10)
	      {
	    	  g.drawImage(imgShadow3, 120, LOGO_SHADOW_POSITION, Graphics.HCENTER | Graphics.VCENTER);	      
	      }
	      else if (nPAni < 20)
	      { 
	    	  g.drawImage(imgShadow2, 120, LOGO_SHADOW_POSITION, Graphics.HCENTER | Graphics.VCENTER);	      
	      }
	      else if (nPAni <=  30)
	      {
	    	  g.drawImage(imgShadow1, 120, LOGO_SHADOW_POSITION, Graphics.HCENTER | Graphics.VCENTER);	      
	      }
	  }

	  if(!bUp)
	  {
		  nPAni++;
		   if((nPAni % 3)==0)
		   {
		    	nPPos--;
		   }
		   
	      if (nPAni < 10)
	      {
	    	  g.drawImage(imgShadow1, 120, LOGO_SHADOW_POSITION, Graphics.HCENTER | Graphics.VCENTER);	      
	      }
	      else if (nPAni < 20)
	      { 
	    	  g.drawImage(imgShadow2, 120, LOGO_SHADOW_POSITION, Graphics.HCENTER | Graphics.VCENTER);	      
	      }
	      else if (nPAni <=  30)
	      {
	    	  g.drawImage(imgShadow3, 120, LOGO_SHADOW_POSITION, Graphics.HCENTER | Graphics.VCENTER);	      
	      }
	      if(nPAni >= 30)
	      {
	    	nPAni = 0;
			bUp = true;
	        }    
	    }   
	
			// nPress counts 10 frames, then flips bPress; the prompt shows on frames 10 to 19,
			// hides on 20 to 29, and so on.
			if(!bPress)
			{
		    	nPress++;
			    if((nPress % 10)==0)
			    {
			    	nPress = 0;
			    	bPress = true;
			    }
			}
			else
			{
		    	nPress++;
			    if((nPress % 10)==0)
			    {
			    	nPress = 0;
			    	bPress = false;
			    }
			}

		    if(bPress)
		    {
				g.drawImage(imgAnyKey, 120, TEXT_POSITION, Graphics.HCENTER|Graphics.VCENTER);
		    }
		  
		    ohG.DrawImage(g, 0, 45, imgLine, 0,0, 240, 1,0);
	}

	public void KeyPressed(int keyCode)
	{	
	}
	public void KeyReleased(int keyCode)
	{
	}
	public void KeyRepeated(int keyCode)
	{
	}

	//	Touch Proc
	public void pointerPressed(int x, int y)
	{
		// Only calls ct.SndStop; the screen change waits for the release.
		ct.SndStop();
	}

	public void pointerDragged(int x, int y)
	{
	
	}

	public void pointerReleased(int x, int y)
	{
	    // BEFORE_MAIN_MENU makes the next Update release this logo and build the main menu.
	    ct.nState = ct.BEFORE_MAIN_MENU;
	}
}
