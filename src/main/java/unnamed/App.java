/*
 * Runs the program's screens as a state machine on ct.nState, which the screens and DevCheck also
 * set. Each Update either builds a screen, after releasing the previous one, and moves on to its
 * running state, or passes the tick to the live screen. Render and the key and pointer handlers
 * reach that same screen only in running states and CHECK. The one instance is published in the
 * static m_sApp, through which MainCanvas reaches it. m_BkScore and m_BkGameType copy the running
 * game every tick so MainMIDlet.destroyApp can still rank a score if the MIDlet is destroyed
 * mid-game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.ohAppInfo;

public class App {

	MainMIDlet m_sMain = null;  
	
	/**
	 * Set by the constructor; every MainCanvas callback goes through this field, so it must be set
	 * before the canvas first paints or reports a size change.
	 */
	public static App m_sApp = null;
	Graphics m_g;

	// Members
	public Logo	 m_Logo	  = null;
	public MainMenu m_MainMenu = null;
	public ThemeMenu m_ThemeMenu = null;
	public Game m_sGame = null;
	
	public DevCheck	m_DevCheck = null;
	private ohAppInfo info = null;

	public App(MainMIDlet main)
	{
		testX = testY = 0;
		m_sMain = main;
		// Published before Init runs, since Init's DevCheck must be reachable as
		// App.m_sApp.m_DevCheck when startApp triggers the first size check.
		m_sApp = this;
        Init();
    }

	public void Init()
	{
		{
		    long freeSize = Runtime.getRuntime().freeMemory();
		    System.out.println("********** Start Free Memory Size  = "+ freeSize +" **********");
		}
        System.out.println("ct.nState = "+ "BEFORE_LOGO");
        // BEFORE_LOGO makes the first Update build the logo screen.
        ct.nState = ct.BEFORE_LOGO;
        
		// Built once, not per state, so the orientation notice outlives screen changes and can
		// hand control back to whichever state it suspended.
		m_DevCheck = new DevCheck();
		m_DevCheck.Init();
		
		m_BkScore = 0;	// 진행 중 점수 백업
		r = 0; g = 0; b = 255; // Default theme color
		info = new ohAppInfo();	
	}

	/**
	 * Frees only the logo and menu screens. The game is closed by Finalize in AFTER_GAME, and m_sGame
	 * is never cleared here.
	 */
	public void Release()
	{
		System.out.println("App.Release()");
		
		if(m_Logo != null) { m_Logo.Release(); m_Logo = null; } 
		if(m_MainMenu != null) { m_MainMenu.Release(); m_MainMenu = null; }
		if(m_ThemeMenu != null) { m_ThemeMenu.Release(); m_ThemeMenu = null; }
		
	    System.gc();
	}

	// State machine: even states set up a screen, odd states run it, CHECK is the orientation check
	public void Update()
	{
		 // Update runs once per paint, so this collection happens every frame.
		 System.gc();
		switch(ct.nState)
		{
		case ct.BEFORE_LOGO: 
	        System.out.println("[Update] BEFORE_LOGO");
			// Releasing first means only one screen's images are held at a time.
			Release();
			m_Logo = new Logo();
			m_Logo.Init();
	        ct.nState = ct.LOGO;
			break;

		case ct.LOGO: 
			m_Logo.Update();	
			break;

		case ct.BEFORE_MAIN_MENU: 
	        System.out.println("[Update] BEFORE_MAIN_MENU");
			Release();
			m_MainMenu = new MainMenu();
			m_MainMenu.Init();
	        ct.nState = ct.MAIN_MENU;
			break;

		case ct.MAIN_MENU: 
			m_MainMenu.Update();	
			break;

		case ct.BEFORE_THEME_MENU:
	        System.out.println("[Update] BEFORE_THEME_MENU");
			// m_sGame is never cleared by Release, so this is non-null once any game has been
			// started; the first trip from the main menu skips the save.
			if(m_sGame != null)
			{
				ohAppInfo.SaveSetting();
			}
			Release();
			m_ThemeMenu = new ThemeMenu();
			m_ThemeMenu.Init();
	        ct.nState = ct.THEME_MENU;
			break;

		case ct.THEME_MENU: 
			m_ThemeMenu.Update();	
			break;

		case ct.BEFORE_GAME: 
		{
	    	System.out.println("[Update] BEFORE_GAME");
			// Theme and image must be read before Release drops m_ThemeMenu; after Release it is
			// null.
			nTheme = m_ThemeMenu.GetTheme();
			Image _img = m_ThemeMenu.GetImage();
				Release();
				m_sGame = new Game();
				m_sGame.Initialize(nTheme, _img);
			System.gc();
	        ct.nState = ct.GAME;
		}
			break;

		case ct.GAME: 
			m_sGame.Update();
			// Copied every frame so destroyApp can rank the score if the MIDlet is destroyed
			// mid-game.
			m_BkScore = m_sGame.GetScore();
			m_BkGameType = m_sGame.GetThemeType();
			break;	

		case ct.AFTER_GAME: 
			{
				System.out.println("[Update] AFTER_GAME");
				if(m_sGame != null)
				{
					// A zero score is neither ranked nor saved. The rank slot is the theme type
					// minus one, so type 1 goes to slot 0.
					if(m_sGame.GetScore() != 0)
					{
						ohAppInfo.RankSave(m_sGame.GetThemeType()-1, m_sGame.GetScore());
						// Clearing the backup keeps destroyApp from ranking the same score a
						// second time.
						m_BkScore = 0;
						ohAppInfo.SaveSetting();
					}
				}
				m_sGame.Finalize();
				ct.nState = ct.BEFORE_THEME_MENU;
				System.gc();
				System.out.println("끝");
			}
			break;

		case ct.GAME_EXIT: 
			{		
				System.out.println("[Update] GAME_EXIT");
				ohAppInfo.SaveSetting();
				// notifyDestroyed does not make the platform call destroyApp, so settings are
				// saved here instead.
				m_sMain.notifyDestroyed();
			}
			break;

		case ct.CHECK:
			m_DevCheck.Update();	
			break;

		}
	}

	/**
	 * Setup states and GAME_EXIT draw nothing. Only running states and CHECK render.
	 */
	public void Render(Graphics g)
	{
		switch(ct.nState)
		{
			case ct.LOGO: 
				m_Logo.Render(g);
				break;
			case ct.MAIN_MENU: 
				m_MainMenu.Render(g);
				break;
			case ct.THEME_MENU: 
				m_ThemeMenu.Render(g);
				break;
			case ct.GAME: 
				m_sGame.Render(g);
				break;
			case ct.CHECK:
				m_DevCheck.Render(g);
				break;
		}
	}

	public void KeyPressed(int keyCode)
	{
		switch(ct.nState)
		{
			case ct.LOGO: 
				m_Logo.KeyPressed(keyCode);
				break;
			case ct.MAIN_MENU: 
				m_MainMenu.KeyPressed(keyCode);
				break;
			case ct.THEME_MENU: 
				m_ThemeMenu.KeyPressed(keyCode);
				break;
			case ct.GAME: 
				m_sGame.KeyPressed(keyCode);
				break;
			case ct.CHECK:
				m_DevCheck.KeyPressed(keyCode);
				break;
		}
	}

	public void KeyReleased(int keyCode)
	{
		switch(ct.nState)
		{
			case ct.LOGO: 
				m_Logo.KeyReleased(keyCode);
				break;
			case ct.MAIN_MENU: 
				m_MainMenu.KeyReleased(keyCode);
				break;
			case ct.THEME_MENU: 
				m_ThemeMenu.KeyReleased(keyCode);
				break;
			case ct.GAME: 
				m_sGame.KeyReleased(keyCode);
				break;
			case ct.CHECK:
				m_DevCheck.KeyReleased(keyCode);
				break;
		}

		switch(keyCode)
		{
	
		}
	}

	/**
	 * Repeats are not passed on to any screen.
	 */
	public void KeyRepeated(int keyCode)
	{
	}

	// Touch Proc
	public void pointerPressed(int x, int y)
	{
	
		switch(ct.nState)
		{
			case ct.LOGO: 
				m_Logo.pointerPressed(x, y);
				break;
			case ct.MAIN_MENU: 
				m_MainMenu.pointerPressed(x, y);
				break;
			case ct.THEME_MENU: 
				m_ThemeMenu.pointerPressed(x, y);
				break;
			case ct.GAME: 
				m_sGame.pointerPressed(x, y);
				break;
			case ct.CHECK:
				m_DevCheck.pointerPressed(x, y);
				break;
		}
	testX = x;	testY = y;
	}

	public void pointerDragged(int x, int y)
	{
		switch(ct.nState)
		{
			case ct.LOGO: 
				m_Logo.pointerDragged(x, y);
				break;
			case ct.MAIN_MENU: 
				m_MainMenu.pointerDragged(x, y);
				break;

			case ct.THEME_MENU: 
				m_ThemeMenu.pointerDragged(x, y);
				break;

			case ct.GAME: 
				m_sGame.pointerDragged(x, y);
				break;

			case ct.CHECK:
				m_DevCheck.pointerDragged(x, y);
				break;
		}
	}

	public void pointerReleased(int x, int y)
	{
		switch(ct.nState)
		{
			case ct.LOGO: 
				m_Logo.pointerReleased(x, y);
				break;
			case ct.MAIN_MENU: 
				m_MainMenu.pointerReleased(x, y);
				break;
			case ct.THEME_MENU: 
				m_ThemeMenu.pointerReleased(x, y);
				break;
			case ct.GAME: 
				m_sGame.pointerReleased(x, y);
				break;
			case ct.CHECK:
				m_DevCheck.pointerReleased(x, y);
				break;
		}
	}


	int testX, testY;

	private long m_lMaxHeap = 0;
	/**
	 * Theme taken from the theme menu at BEFORE_GAME and handed to Game.Initialize.
	 */
	int nTheme;
	int r, g, b;
	/**
	 * Running game's score, refreshed each GAME tick and reset to 0 after it is ranked.
	 */
	public int m_BkScore = 0;
	public int m_BkGameType = 0;
}
