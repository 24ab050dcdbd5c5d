/*
 * Holds the shared constants and static state that other classes read directly: screen size, state
 * codes, key codes, ranking tables and the sound switch. SndPlay turns an index into a path from
 * the resources table and hands it to one shared OhSound, while SndStop stops that same player.
 */
package unnamed;

import lib.OhSound;

public class ct {
	public static final int BTN = 10;
	public static final int LCD_WIDTH = 240;
	public static final int LCD_HEIGHT = 400;
	
	public static final int BEFORE_LOGO  	= 0;
	public static final int LOGO  			= 1;
	public static final int BEFORE_MAIN_MENU  = 2;
	public static final int MAIN_MENU  			= 3;
	public static final int BEFORE_THEME_MENU  	= 4;
	public static final int THEME_MENU  		= 5;
	public static final int BEFORE_GAME  		= 6;
	public static final int GAME  				= 7;
	public static final int AFTER_GAME  		= 8;
	public static final int GAME_EXIT  			= 9;
	public static final int CHECK  				= 10;
	
	/**
	 * This second group restarts at 0, so its values overlap the first group's and must not be
	 * mixed with them.
	 */
	public static final int BEFORE_THEME_SELECT = 0;
	public static final int THEME_SELECT = 1;
	public static final int BEFORE_IMAGE_SELECT = 2;
	public static final int IMAGE_SELECT 		= 3;
	
	public static int	nState = 0;
 
	static final byte		SOUND_ON			= 0;
	static final byte		SOUND_OFF			= 1;
	/**
	 * SndPlay compares only against SOUND_OFF, so any other value lets sounds play.
	 */
	public static byte		nSound				= SOUND_ON;
	
	public static final int MAX_RANK = 8;
	/**
	 * Each ranking table is 3 rows of MAX_RANK (8) entries, and score, month and date tables share
	 * that shape.
	 */
	public static int[][] nRankScore = new int[3][MAX_RANK];
	public static int[][] nRankMonth = new int[3][MAX_RANK];
	public static int[][] nRankDate = new int[3][MAX_RANK];		
	
	
	public static final byte KEY_CLR 	= -8;
	public static final byte KEY_SEND 	= -10;
	public static final byte KEY_END 	= -11;
	public static final byte KEY_VUP 	= -13;
	public static final byte KEY_VDOWN 	= -14;	
	
	public static final byte KEY_POUND 	= 35;
	public static final byte KEY_STAR 	= 42;
	public static final byte KEY_NUM0 	= 48;
	public static final byte KEY_NUM1 	= 49;
	public static final byte KEY_NUM2 	= 50;
	public static final byte KEY_NUM3 	= 51;
	public static final byte KEY_NUM4 	= 52;
	public static final byte KEY_NUM5 	= 53;
	public static final byte KEY_NUM6 	= 54;
	public static final byte KEY_NUM7 	= 55;
	public static final byte KEY_NUM8 	= 56;
	public static final byte KEY_NUM9 	= 57;
	
	/**
	 * These negative codes are what PzSliding.keyPressed matches for cursor moves and FIRE swaps.
	 */
	public static final byte FIRE 		= -5; 		//! 액션 버튼 (보통 OK 버튼)
	public static final byte KEY_SOFT1  = -6;   	//! 소프트 키 1
	public static final byte KEY_SOFT2  = -7;   	//! 소프트 키 2    
	public static final byte UP 		= -1;		//! 상
	public static final byte DOWN 		= -2;		//! 하
	public static final byte LEFT 		= -3;		//! 좌
	public static final byte RIGHT 		= -4;		//! 우
	
	public static OhSound  sound = new OhSound();
	/**
	 * SndPlay indexes this array directly: 0 to 2 are BGM and 3 to 9 are effects. For example,
	 * SndPlay(3, false) plays E01.mid, and an index above 9 throws ArrayIndexOutOfBoundsException.
	 */
	static final String[] resources={  
									"/sound/BGM/B01.mid", 		//! BGM 0
								    "/sound/BGM/B02.mid", 		//! BGM 1
								    "/sound/BGM/B03.mid", 		//! BGM 2
								    
								    "/sound/EFFECT/E01.mid", 	//! 효과음 1
								    "/sound/EFFECT/E02.mid", 	//! 효과음 2
								    "/sound/EFFECT/E03.mid", 	//! 효과음 3
							        "/sound/EFFECT/E04.mid", 	//! 효과음 4
									"/sound/EFFECT/E05.mid", 	//! 효과음 5
									"/sound/EFFECT/E06.mid", 	//! 효과음 6
									"/sound/EFFECT/E07.mid"		//! 효과음 7
								   };
	
	//*****************************************************************
	// OhSound 관련 함수
	//*****************************************************************
	public static void SndPlay(int nIndex, boolean repeat)
	{
		// When muted, the call returns before logging or touching the player.
		if(SOUND_OFF == nSound) return;
		
		System.out.println("Sound - play start");
		sound.play(resources[nIndex], repeat);
	}
	
	public static void SndStop()
	{
		System.out.println("Sound - play stop");
		// Unlike SndPlay, stopping ignores nSound, so it works even while muted.
		sound.stop();
	}	
}
