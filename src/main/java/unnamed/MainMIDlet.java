/*
 * Entry point of the MIDlet. The constructor builds the canvas and App. startApp reads the image
 * limits, shows the canvas and checks for a landscape start, then starts a thread that repaints
 * about every 10 ms. Each repaint drives one MainCanvas.paint, and so one Render and Update. The
 * loop runs only while the thread field still holds the running thread, so pauseApp and destroyApp
 * stop it by clearing that field.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import lib.ImageFunctions;
import lib.ohAppInfo;

public class MainMIDlet extends MIDlet implements Runnable, CommandListener
{
	public static MainMIDlet m_sMain = null;
	public static MainCanvas m_mainCanvas = null;

	private App m_app = null;

	public Display display;
	volatile Thread thread;

	public MainMIDlet()
	{
		m_sMain = this;
		m_mainCanvas = new MainCanvas();
		m_mainCanvas.setFullScreenMode(true);
		m_app = new App(m_sMain);

		/////////////////////////////////////////////////////////////////////////////////////
		try {
	        // A failure only prints a stack trace; construction carries on.
	        FileConnection fconnRoot = (FileConnection)Connector.open("file:///root1/");
	        fconnRoot.list("*", false);
	        fconnRoot.close();
		} 

		catch (IOException exception) 
		{ 
			exception.printStackTrace();
		}
	    /////////////////////////////////////////////////////////////////////////////////////
	}

	protected void startApp() throws MIDletStateChangeException
	{
		//
		//	사진 파일 크기와 해상도 제한 읽기
		//
		try
		{
			// A missing property makes parseInt throw, so the limit falls back to 0, as does a
			// non-numeric value.
			String str_quota = getAppProperty("MIDlet-Opt-Image-MaxFileSize");
			ImageFunctions.nQuotaSiz = Integer.parseInt(str_quota);
		} catch (Exception e)
		{
			ImageFunctions.nQuotaSiz = 0;
		}
		try
		{
			String str_quota = getAppProperty("MIDlet-Opt-Image-MaxResolution");
			ImageFunctions.nQuotaRes = Integer.parseInt(str_quota);
		} catch (Exception e)
		{
			ImageFunctions.nQuotaRes = 0;
		}

		display = Display.getDisplay(this);
		display.setCurrent(m_mainCanvas);

		m_mainCanvas.setFullScreenMode(true);

		// sizeChanged is called directly so a MIDlet started in landscape goes to the notice
		// without waiting for a size event.
		if (m_mainCanvas.getScreenDir( ) == MainCanvas.SDIR_LAND)
		{
			m_mainCanvas.sizeChanged(m_mainCanvas.getWidth(), m_mainCanvas.getHeight());
		}		

		// 스레드 시작
		thread = new Thread(this);
		thread.start();
	}

	protected void pauseApp()
	{
		thread = null;
	}

	public void destroyApp(boolean unconditional)
	{
		// Ranks a game cut off mid-play, using the same slot rule as AFTER_GAME: slot is type
		// minus one.
		if(m_app.m_BkScore > 0)
		{
			ohAppInfo.RankSave(m_app.m_BkGameType-1, m_app.m_BkScore);
			m_app.m_BkScore = 0;
			ohAppInfo.SaveSetting();
		}
		
		System.out.println("[Midlet] destroyApp");
		thread = null;
		notifyDestroyed();
	}

	public void commandAction(Command command, Displayable disp)
	{		
		System.out.println("[MainMIDlet/commandAction] " + "Command : " + command.toString( ));
	}

	public void run()
	{
		while (thread == Thread.currentThread())
		{
			try
			{	Thread.sleep(10);	} 
			catch (Exception err)
			{	return;			         }
        
			m_mainCanvas.repaint( );
			// serviceRepaints blocks until paint returns, so frames never queue up behind a slow
			// Update.
			m_mainCanvas.serviceRepaints( );
		}
	}
}
