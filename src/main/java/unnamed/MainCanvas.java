/*
 * Full-screen Canvas that passes paint, key and pointer callbacks to App.m_sApp and turns
 * orientation changes into DevCheck calls. paint renders and then runs one Update, so a frame
 * shows the state from before that update. A setup state therefore draws nothing in the frame that
 * builds its screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MainCanvas  extends  Canvas
{
	public MainCanvas( )
	{
	}

	public static int SDIR_UNKNOWN = 0;
	public static int SDIR_PORT	  = 1;
	public static int SDIR_LAND	  = 2;
	
	/**
	 * Width is tested first: 432x240 gives SDIR_LAND, 240x432 gives SDIR_PORT, 240x240 gives
	 * SDIR_UNKNOWN.
	 */
	public int getScreenDir( )
	{   	
		if (getWidth( ) > 240)
		{
			return SDIR_LAND;
		}
		
		if (getHeight( ) > 240) 
		{
			return SDIR_PORT;
		}
		
		return SDIR_UNKNOWN;
	}
	
    public void sizeChanged(int w, int h)
    {
    	System.out.println("[MainCanvas/sizeChanged] " + "LCD Size changed : " + w + "X " + h);
    	
    	// Landscape shows the orientation notice; back to portrait restores the previous state
    	if (w > h && App.m_sApp.m_DevCheck.GetPrevState() == ct.CHECK) 
    	{
    		App.m_sApp.m_DevCheck.SetResolution(w, h);
    		App.m_sApp.m_DevCheck.GotoCheckState();
    	}

    	else if (w < h && App.m_sApp.m_DevCheck.GetPrevState() != ct.CHECK) 
    	{
    		App.m_sApp.m_DevCheck.SetResolution(w, h);
    		App.m_sApp.m_DevCheck.ExitCheckState();
    	}

    	// Full-screen mode is set again unless the size is exactly 432x240 or 240x432; for example
    	// 240x400 passes the second test and sets it.
    	if ((w == 432 && h != 240) || (w == 240 && h != 432)) 
    	{
    		this.setFullScreenMode(true);
    	}
    }

	protected void paint (Graphics g)
	{
		// Render runs before Update, so a screen built this frame is first drawn on the next
		// paint.
		App.m_sApp.Render(g);
		App.m_sApp.Update();
	}

	protected void keyPressed(int keyCode)
	{	
		App.m_sApp.KeyPressed(keyCode);
		 System.out.println(new StringBuffer()
		 .append(keyCode).toString());
	}
	protected void keyReleased(int keyCode)
	{
		App.m_sApp.KeyReleased(keyCode);
	}
	protected void keyRepeated(int keyCode)
	{
		App.m_sApp.KeyRepeated(keyCode);
	}
	
	// 터치 관련 3개  
	protected void pointerPressed(int x, int y)			
	{
		App.m_sApp.pointerPressed(x, y);		
	}
	protected void pointerDragged(int x, int y)			
	{
		App.m_sApp.pointerDragged(x, y);
	}
	protected void pointerReleased(int x, int y)			
	{
  		App.m_sApp.pointerReleased(x, y);
	}
}
