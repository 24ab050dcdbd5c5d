/*
 * Runs a two-screen menu that picks the picture for the puzzle: a theme screen offering three
 * bundled photos, and a screen that pages through picture files from the device photo folder in a
 * 3x3 grid. Render steps nThemeState from LOAD_1 through the loading stages into ct.THEME_SELECT,
 * and Update takes LOAD_IMAGE via ct.BEFORE_IMAGE_SELECT into ct.IMAGE_SELECT. Press handlers
 * mostly mark buttons, and release handlers act on those marks, storing the chosen bitmap in
 * imgPhoto_Back for GetImage and writing ct.nState. While nExitPopStats is 1, input goes to the
 * yes/no exit popup. Paging shares the static ImageFunctions.ImageList among ImageSelectInit,
 * SetCamImage and DrawImageSelect.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.ImageFunctions;
import lib.OhGraphic;

public class ThemeMenu 
{

	/**
	 * The theme screen's bitmaps are loaded in Render's LOAD_1 and LOAD_2 stages, and the picture
	 * screen reloads a subset in ImageSelectInit. Both release methods set them back to null, so
	 * each draw path depends on its matching load stage having run first.
	 */
	private Image imgMenuBg = null;
	private Image imgPhoto = null;
	private Image imgLine = null;
	private Image imgbutton = null;
	private Image imgMenuText2 = null;
	private Image imgMiniText = null;
	private Image imgMiniText2 = null;
	private Image imgCButton = null;
	/**
	 * Full-size bundled photos. On the theme screen, the one matching nPhotoNum (1 to 3) becomes
	 * imgPhoto_Back when play is chosen.
	 */
	private Image imgPhoto_1 = null;
	private Image imgPhoto_2 = null;
	private Image imgPhoto_3 = null;
	/**
	 * Tiles drawn at THEME_PHOTO_1_X and THEME_PHOTO_2_X. pointerPressed also reads their width
	 * and height to size the touch area for each theme.
	 */
	private Image imgPhoto_1_re = null;
	private Image imgPhoto_2_re = null;
	/**
	 * 96x96 previews rescaled from imgPhoto_1..3 in LOAD_3 and drawn in the preview box at
	 * (72,158) for the current nPhotoNum.
	 */
	private Image imgPhoto_1_re2 = null;
	private Image imgPhoto_2_re2 = null;
	private Image imgPhoto_3_re2 = null;
	/**
	 * The menu's result, read through GetImage. It holds either a bundled photo or a PUZZLE_SIZE_X
	 * by PUZZLE_SIZE_Y image built from the chosen file's name.
	 */
	private Image imgPhoto_Back = null;
	private Image imgPopText = null;
	private OhGraphic ohG = null;
	private Image imgLoading = null;
	private Image imgPoint = null;
	private Image imgBackSelect = null;
	private Image imgRe = null;
	/**
	 * Per-slot 87x87 rescale of the slot's thumbnail, shown enlarged over the selected slot. A
	 * slot counts as loaded for OK only when this entry is non-null, and every OK path checks it
	 * before accepting.
	 */
	private Image[] imgFocus;
	private Image[] PhotoImg;
	
	//////////////////////////////////////////// 2 번째 
	private static final int CONTROL_BUTTON_POS_1_X_2		= 5;
	private static final int CONTROL_BUTTON_POS_1_Y_2		= 6;
	private static final int CONTROL_BUTTON_POS_2_X_2		= 60;
	private static final int CONTROL_BUTTON_POS_2_Y_2		= 6;
	private static final int CONTROL_ARROW_OFF_LEFT_X_2		= 0;
	private static final int CONTROL_ARROW_OFF_LEFT_Y_2		= 31;
	private static final int CONTROL_ARROW_OFF_LEFT_WIDTH_2	= 11;
	private static final int CONTROL_ARROW_OFF_LEFT_HEIGHT_2	= 13;

	private static final int CONTROL_ARROW_ON_LEFT_X_2		= 22;

	private static final int CONTROL_ARROW_OFF_RIGHT_X_2		= 11;
	private static final int CONTROL_ARROW_OFF_RIGHT_Y_2		= 31;
	private static final int CONTROL_ARROW_OFF_RIGHT_WIDTH_2	= 11;
	private static final int CONTROL_ARROW_OFF_RIGHT_HEIGHT_2	= 13;

	private static final int CONTROL_ARROW_ON_RIGHT_X_2		= 53;

	private static final int CONTROL_ARROW_POS_LEFT_X_2		= 13;
	private static final int CONTROL_ARROW_POS_LEFT_Y_2		= 16;
	private static final int CONTROL_ARROW_POS_RIGHT_X_2		= 71;
	private static final int CONTROL_ARROW_POS_RIGHT_Y_2		= 16;
	
	/**
	 * The OK label sits at (20,376), inside the small button drawn at the bottom-left spot
	 * (5,366). That spot is the main button on the theme screen and the OK button on the picture
	 * screen.
	 */
	private static final int OK_IMG_X	= 0;
	private static final int OK_IMG_Y	= (43 + 0);
	private static final int OK_IMG_WIDTH	= 23;
	private static final int OK_IMG_HEIGHT	= 10;
	private static final int OK_IMG_POS_X	= 20; 
	private static final int OK_IMG_POS_Y	= 376; 
	
	//돌아가기 이미지
	private static final int RETURN_IMG_POS_X	= 200; 
	/**
	 * Position of the back icon drawn from imgRe. Its pressed variant is taken RETURN_IMG_HEIGHT
	 * further down the source image than the normal one.
	 */
	private static final int RETURN_IMG_POS_Y	= 10;
	private static final int RETURN_IMG_WIDTH	= 24;
	private static final int RETURN_IMG_HEIGHT	= 22;
		
	/**
	 * Large button size, 177x45. ThemeDraw draws the pressed variant by passing BUTTON_OFF_HEIGHT
	 * where the normal variant passes 0.
	 */
	private static final int BUTTON_OFF_X		= 0;
	private static final int BUTTON_OFF_Y		= 0;
	private static final int BUTTON_OFF_WIDTH	= 177;
	private static final int BUTTON_OFF_HEIGHT	= 45;
	
	//포토 기본 이미지 썸네일 
	private static final int DEFAULT_IMG_THUMB_Y 				= 152;
	private static final int DEFAULT_IMG_THUMB_WIDTH 			= 96;
	private static final int DEFAULT_IMG_THUMB_HEIGHT 			= 96;
	
	
	
	/**
	 * Y of the load-picture button (265). The play button's Y, BUTTON_POSITION, is 315. Both
	 * buttons are drawn centred on x 120, and their touch rectangles start at x 31 with width 177,
	 * so they accept x from 31 to 208.
	 */
	private static final int BUTTON_POSITION2				= 265;
	
	private static final int BUTTON_POSITION				= 315;
	
	private static final int LOAD_OFF_X						= 0;
	private static final int LOAD_OFF_Y						= 0;
	private static final int LOAD_OFF_WIDTH					= 111;
	private static final int LOAD_OFF_HEIGHT				= 20;
	private static final int LOAD_POSITION					= 280;
	
	// 게임 버튼 히트 포지션 
	private static final int BUTTON_HIT_POSITION			= 32;
	private static final int PLAYGAME_OFF_X					= 0;
	private static final int PLAYGAME_OFF_Y					= 41;
	private static final int PLAYGAME_OFF_WIDTH				= 119;
	private static final int PLAYGAME_OFF_HEIGHT			= 20;
	private static final int PLAYGAME_POSITION				= 330;
	private static final int THEME_OFF_X					= 78;
	private static final int THEME_OFF_Y					= 83;
	private static final int THEME_OFF_WIDTH				= 43;
	private static final int THEME_OFF_HEIGHT				= 10;
	private static final int THEME_ON_X						= 74;
	private static final int THEME_ON_Y						= 123;
	private static final int THEME_POSITION_1_X				= 28;
	private static final int THEME_POSITION_2_X				= 148;
	private static final int THEME_POSITION_Y				= 132;
	private static final int THEME_PHOTO_1_X				= 25;
	private static final int THEME_PHOTO_2_X				= 145;
	private static final int THEME_PHOTO_1_Y				= 58;
	private static final int CONTROL_BUTTON_OFF_X			= 0;
	private static final int CONTROL_BUTTON_OFF_Y			= 0;
	private static final int CONTROL_BUTTON_OFF_WIDTH		= 31;
	private static final int CONTROL_BUTTON_OFF_HEIGHT		= 31;
	private static final int CONTROL_BUTTON_POS_1_X			= 17;
	private static final int CONTROL_BUTTON_POS_1_Y			= 190;
	private static final int CONTROL_BUTTON_POS_2_X			= 192;
	private static final int CONTROL_BUTTON_POS_2_Y			= 190;
	private static final int CONTROL_ARROW_OFF_LEFT_X		= 0;
	private static final int CONTROL_ARROW_OFF_LEFT_Y		= 31;
	private static final int CONTROL_ARROW_OFF_LEFT_WIDTH	= 11;
	private static final int CONTROL_ARROW_OFF_LEFT_HEIGHT	= 13;
	private static final int CONTROL_ARROW_ON_LEFT_X		= 22;
	private static final int CONTROL_ARROW_OFF_RIGHT_X		= 11;
	private static final int CONTROL_ARROW_OFF_RIGHT_Y		= 31;
	private static final int CONTROL_ARROW_OFF_RIGHT_WIDTH	= 11;
	private static final int CONTROL_ARROW_OFF_RIGHT_HEIGHT	= 13;
	private static final int CONTROL_ARROW_ON_RIGHT_X		= 33;
	private static final int CONTROL_ARROW_POS_LEFT_X		= 27;
	private static final int CONTROL_ARROW_POS_LEFT_Y		= 199;
	private static final int CONTROL_ARROW_POS_RIGHT_X		= 202;
	private static final int CONTROL_ARROW_POS_RIGHT_Y		= 199;
	private static final int BUTTON_SMALL_OFF_X				= 0;
	private static final int BUTTON_SMALL_OFF_Y				= 90;
	private static final int BUTTON_SMALL_OFF_WIDTH			= 53;
	private static final int BUTTON_SMALL_OFF_HEIGHT		= 29;
	
	/**
	 * Small 53x29 buttons. On the theme screen, exit sits at (182,366) and main at (5,366). The
	 * picture screen puts its back button at (182,7).
	 */
	private static final int BUTTON_SMALL_EXIT_POSITION_X	= 182;
	private static final int BUTTON_SMALL_EXIT_POSITION_Y	= 366;
	private static final int BUTTON_SMALL_MAIN_POSITION_X	= 5;
	private static final int MAIN_TEXT_X					= 0;
	private static final int MAIN_TEXT_Y					= 0;
	private static final int MAIN_TEXT_WIDTH				= 37;
	private static final int MAIN_TEXT_HEIGHT			= 11;
	private static final int MAIN_TEXT_POS_X				= 17;
	private static final int MAIN_TEXT_POS_Y				= 376;
	private static final int EXIT_TEXT_X					= 0;
	private static final int EXIT_TEXT_Y					= 33;
	private static final int EXIT_TEXT_WIDTH				= 24;
	private static final int EXIT_TEXT_HEIGHT			= 10;
	private static final int EXIT_TEXT_POS_X				= 196;
	private static final int EXIT_TEXT_POS_Y				= 376;
	/**
	 * Grid geometry. Each white slot box is 55x87 inside a 59x91 grey frame, with columns 63 px
	 * apart and rows 98 px apart, offset from slot_bk_x/slot_bk_y. For example, slot 4 (row 1,
	 * column 1) has its white box at x 22+4+63+2=91 and y 48+7+98+2=155.
	 */
	private static final int SELECT_BOX_X				= 27;
	private static final int SELECT_BOX_Y				= 54;
	private static final int SELECT_BOX_WIDTH			= 55;
	private static final int SELECT_BOX_HEIGHT			= 87;
	private static final int SELECT_BOX_GAP_X			= 4;
	private static final int SELECT_BOX_GAP_Y			= 7;
	
	private static final int SELECT_BOX_X2				= 24;
	private static final int SELECT_BOX_Y2				= 50;
	private static final int SELECT_BOX_WIDTH2			= 61;
	private static final int SELECT_BOX_HEIGHT2			= 93;
	private static final int SELECT_BOX_POS2_GAP		= 4;
	private static final int SELECT_BOX_POS2_GAP2		= 8;
	
	
	private static final int SELECT_BOX_POS_GAP			= 10;
	private static final int SELECT_BOX_POS_GAP2		= 14;
	/**
	 * Side of the square focus image (87). It also sets the row step of the focus centre together
	 * with SELECT_BOX_POS_GAP2, 87+14=101 px.
	 */
	private static final int SELECT_PHOTO_FOCUS			= 87;	
	/**
	 * Digit labels under the theme tiles. ThemeDraw draws the chosen theme's digit from
	 * NUM_1_X+NUM_ORANGE or NUM_2_X+NUM_ORANGE, and the other digit from the plain position.
	 */
	private static final int NUM_1_X						= 56;
	private static final int NUM_1_Y						= 100;
	private static final int NUM_1_WIDTH					= 4;
	private static final int NUM_1_HEIGHT				= 10;
	private static final int NUM_1_POS_X					= 80;
	private static final int NUM_1_POS_Y					= 132;
	private static final int NUM_2_X						= 63;
	private static final int NUM_2_Y						= 100;
	private static final int NUM_2_WIDTH					= 7;
	private static final int NUM_2_HEIGHT				= 10;
	private static final int NUM_2_POS_X					= 200;
	private static final int NUM_2_POS_Y					= 132;
	private static final int NUM_ORANGE					= 24;
	/**
	 * Button ids. They are stored in nSelectHit for touch and key presses, and LOAD, PLAY, MAIN
	 * and EXIT are also stored in nMenuState for keyboard focus on the theme screen.
	 */
	private static final byte NONE						= -1;
	private static final byte LOAD						= 0;
	private static final byte PLAY						= 1;
	private static final byte MAIN						= 2;
	private static final byte EXIT						= 3;
	private static final byte OK							= 4;
	private static final byte RETURN					= 5;
	private static final int BUTTON_SMALL_EXIT_POSITION_X_2	= 182;
	private static final int BUTTON_SMALL_EXIT_POSITION_Y_2	= 7;
	private static final int CONTROL_BUTTON_OFF_X_2		= 0;
	private static final int CONTROL_BUTTON_OFF_Y_2		= 0;
	private static final int CONTROL_BUTTON_OFF_WIDTH_2	= 31;
	private static final int CONTROL_BUTTON_OFF_HEIGHT_2	= 31;

	 /**
	  * Created in ImageSelectInit for GetImageNum. ReleaseImageSelect nulls it, and the imgResize
	  * loop there runs only while it is still set.
	  */
	 private ImageFunctions img;
	 /**
	  * Per-slot thumbnails at the white box size (55x87). The grid draws only the non-null
	  * entries, and SetCamImage clears all of them when the page changes.
	  */
	 private Image[] imgResize;
	 private Image[] imgResize2;

	/**
	 * File name per slot of the current page, set when DrawImageSelect starts loading that slot.
	 * Touch selection and game start read it to rebuild the full-size picture.
	 */
	private String[] strImg;

	/// 테마 셀렉트 값 1,2
	private static final byte THEME_1 = 1;
	private static final byte THEME_2 = 2;
	/**
	 * Marks that nImageSelect has no selection. Every start path sets it after building
	 * imgPhoto_Back, so a failed build leaves nothing selected.
	 */
	private static final byte IMAGE_NONE							= -1;

	/// 선택된 이미지 고루는 값 1,2,3,4,5,6,7,8,9
	private static final byte IMAGE_1 = 0;
	private static final byte IMAGE_2 = 1;
	private static final byte IMAGE_3 = 2;
	private static final byte IMAGE_4 = 3;
	private static final byte IMAGE_5 = 4;
	private static final byte IMAGE_6 = 5;
	private static final byte IMAGE_7 = 6;
	private static final byte IMAGE_8 = 7;
	private static final byte IMAGE_9 = 8;
	/**
	 * Nine slots per page and three bundled photos. nPhotoNum runs from 1 to PHOTO_MAX and wraps
	 * at both ends.
	 */
	private static final int	IMG_VIEW_MAX						= 9;
	private static final int	PHOTO_MAX							= 3;
	
	/// 상태값 (0: 초기화, 1: 테마 선택, 2: 이미지 선택 준비, 3: 이미지 선택, 10~14: 로딩)
	int nThemeState;
	
	/// 테마 메뉴부분 변수
	int nThemeSelect;
	/**
	 * For keys, moves focus from the theme tiles (false) to the photo preview (true). When true,
	 * ThemeDraw draws an orange frame around the preview.
	 */
	boolean bThemeSelect;

	/**
	 * Pressed-button state. A press sets nSelectHit to a button id and usually sets bSelectHit, a
	 * drag off the button clears both, and the release handler acts and resets to NONE. The
	 * pressed look is drawn only when both agree.
	 */
	boolean bSelectHit;
	int nSelectHit;

	/**
	 * Arrow pressed flags. They select the pressed look, and on pointer release they step
	 * nPhotoNum on the theme screen or turn the page on the picture screen.
	 */
	boolean bLeft;
	boolean bRight;
	/**
	 * Set when play is chosen on the theme screen. The release handlers then copy the photo for
	 * nPhotoNum into imgPhoto_Back and write ct.BEFORE_GAME.
	 */
	boolean bImageSelect;
	int nPhotoNum;
	
	/**
	 * Keyboard focus among the lower theme-screen buttons while bMenuState is true. DOWN moves
	 * LOAD, PLAY, MAIN, EXIT in that order and UP reverses it; UP from LOAD returns to the preview
	 * and DOWN from EXIT returns to the tiles.
	 */
	int nMenuState;
	boolean bMenuState;
	/**
	 * bLoadSelect marks the pressed load button, and its release moves nThemeState to LOAD_IMAGE.
	 * bLoadState is set when keys enter the lower menu and lets ThemeDraw highlight the load label
	 * while nMenuState is LOAD.
	 */
	boolean bLoadSelect;
	boolean bLoadState;
	boolean bOk;
	boolean bReturn;

	int nDrawCount;

	/// 이미지 셀렉트 변수
	int nImageSelect;
	int nImageSelectBack;
	boolean bImage[] = new boolean[IMG_VIEW_MAX];
	/**
	 * Set by a second tap on the already selected slot, or by FIRE. The release handler then
	 * builds the full-size picture and starts the game.
	 */
	boolean bGameStart;
	int nMenuSelect;
	
	/**
	 * nLastImg and nImgNum both take img.GetImageNum() in ImageSelectInit. nLastImg caps key and
	 * page navigation at the last picture, nLastImg-1.
	 */
	int nNextImg;
	int nLastImg;
	int nImgNum;
	/**
	 * Current page, equal to nImageSelect / IMG_VIEW_MAX. Whenever navigation changes it,
	 * SetCamImage reloads the slots.
	 */
	int nPage;
	
	/**
	 * Size of the picture built for the game from a chosen file.
	 */
	private static final int PUZZLE_SIZE_X = 224;
	private static final int PUZZLE_SIZE_Y = 224;
	
	/**
	 * nExitPopStats is 1 while the exit popup shows. m_nYes_No is 0 for yes, which exits, and 1
	 * for no; Init makes no the default.
	 */
	int nExitPopStats;
	int m_nYes_No;

	/**
	 * Shared with MainMenu, so this popup uses the same yes/no hit areas.
	 */
	private static int[]	touch_pos_popup_yes = MainMenu.touch_pos_popup_yes;
	private static int[]	touch_pos_popup_no = MainMenu.touch_pos_popup_no;
	
	//테마 누루는 위치 및 X,Y, 길이 높이 
	private static int[] touch_pos_theme_1			= { THEME_POSITION_1_X, THEME_POSITION_Y, THEME_OFF_WIDTH, THEME_OFF_HEIGHT };
	/**
	 * Hit tests on these {x, y, width, height} rectangles include both edges. For example,
	 * touch_pos_load_image at x 31 with width 177 accepts x from 31 through 208.
	 */
	private static int[] touch_pos_theme_2			= { THEME_POSITION_2_X, THEME_POSITION_Y, THEME_OFF_WIDTH, THEME_OFF_HEIGHT };
	/**
	 * Left arrow button at (17,190) and right arrow button at (192,190), both 31x31, on the theme
	 * screen.
	 */
	private static int[] touch_pos_left_arrow		= { CONTROL_BUTTON_POS_1_X, CONTROL_BUTTON_POS_1_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT };
	private static int[] touch_pos_right_arrow  	= { CONTROL_BUTTON_POS_2_X, CONTROL_BUTTON_POS_2_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT };
	private static int[] touch_pos_load_image		= { 31, BUTTON_POSITION2, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT };  
	private static int[] touch_pos_play_game		= { 31, BUTTON_POSITION, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT };
	private static int[] touch_pos_main				= { BUTTON_SMALL_MAIN_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT };
	private static int[] touch_pos_exit				= { BUTTON_SMALL_EXIT_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT };

	//이미지 불러올때 컨트롤 부분 터치 위치  
	private static int[] touch_pos_loadimg_left		= { CONTROL_BUTTON_POS_1_X_2, CONTROL_BUTTON_POS_1_Y_2, CONTROL_BUTTON_OFF_WIDTH_2, CONTROL_BUTTON_OFF_HEIGHT_2 }; 
	/**
	 * Picture-screen rectangles: page arrows at (5,6) and (60,6), back at (182,7), OK at (5,366)
	 * and exit at (182,366). Back and exit share x but sit at opposite ends of the screen.
	 */
	private static int[] touch_pos_loadimg_right  	= { CONTROL_BUTTON_POS_2_X_2, CONTROL_BUTTON_POS_2_Y_2, CONTROL_BUTTON_OFF_WIDTH_2, CONTROL_BUTTON_OFF_HEIGHT_2 };
	private static int[] touch_pos_loadimg_back		= { BUTTON_SMALL_EXIT_POSITION_X_2, BUTTON_SMALL_EXIT_POSITION_Y_2, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT }; 
	private static int[] touch_pos_loadimg_ok			= { BUTTON_SMALL_MAIN_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT };
	private static int[] touch_pos_loadimg_exit		= { BUTTON_SMALL_EXIT_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT };
	
	/**
	 * Top-left of the back_selest frame. The grid drawing, GetSelectedSlotIndex and thumbnail
	 * placement all offset from this point, so moving it moves all three together.
	 */
	private static int slot_bk_x	= 22;
	private static int slot_bk_y	= 48;
	
	/**
	 * Values for the loading stages. LOAD_IMAGE (14) is entered from the theme screen's load
	 * button and left by Update.
	 */
	private final static int LOAD_1			= 10;
	private final static int LOAD_2			= 11;
	private final static int LOAD_3			= 12;
	private final static int LOAD_4			= 13;
	private final static int LOAD_IMAGE	= 14;
	
	/**
	 * Static, so it is not tied to one instance. The touch back button sets it, then Init restores
	 * m_nPrevThemeSelect (saved in ct.BEFORE_IMAGE_SELECT) and clears it; otherwise Init starts at
	 * THEME_1.
	 */
	private static boolean m_bBACK2LOAD	= false;
	private static int m_nPrevThemeSelect	= THEME_1;
	
	public ThemeMenu()
	{
	}
	
	/**
	 * Resets selection, menu and popup state and sets nThemeState to LOAD_1, the first loading
	 * stage in Render. It also creates the OhGraphic that all DrawImage calls go through, so it
	 * must run before any drawing.
	 */
	public void Init()
	{
		nThemeState = LOAD_1;
		ohG = new OhGraphic();
		bSelectHit = false;
		nSelectHit = NONE;
		if ( !m_bBACK2LOAD )
		{
			nThemeSelect = THEME_1;
		}
		else
		{
			nThemeSelect = m_nPrevThemeSelect;
			m_bBACK2LOAD = false;
		}
		bThemeSelect = false;
		bLeft = false;
		bRight = false;
		bImageSelect = false;
		nPhotoNum = 1;
		bMenuState = false;
		nMenuState = THEME_1;
		bLoadSelect = false;
		bLoadState = false;
		nExitPopStats = 0; 
		m_nYes_No = 1;
	}

	private String getPhotoFolder()
	{
		String url = System.getProperty("fileconn.dir.photos");

		// 사진 폴더 속성이 없으면 첫 번째 루트 아래 폴더를 사용
		if (url == null)
		{
			String root = null;
			Enumeration e = FileSystemRegistry.listRoots();
			// Only the first listed root is tried, and the remaining roots are ignored.
			if(e.hasMoreElements())
			{
				root = (String)e.nextElement();
				url = "file:///" + root + "images/photos/";
			}
		}
		System.out.println("[getPhotoFolder] URL = " + url);
		return url;	
	}


	/**
	 * Prepares the picture screen. It loads its bitmaps, opens the photo folder through
	 * ImageFunctions, allocates the per-page arrays and shows page 0. Selection starts on slot 0,
	 * and nLastImg records how many pictures exist.
	 */
	public void ImageSelectInit()
	{
		try
		{
			imgMenuBg = Image.createImage("/img/menu/menubg.png");
			imgCButton = Image.createImage("/img/menu/c_button.png");
			imgbutton = Image.createImage("/img/menu/button.png");
			
			imgBackSelect = Image.createImage("/img/menu/back_selest.png");
			imgRe = Image.createImage("/img/menu/re.png");
			imgMiniText = Image.createImage("/img/menu/mini_button_text.png");
			imgMiniText2 = Image.createImage("/img/menu/mini_button_text2.png");
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	
		img = new ImageFunctions(); 
		// ImageFunctions.ImageList must be usable after this call, because SetCamImage below
		// dereferences it.
		ImageFunctions.OpenImage(this.getPhotoFolder()); 
		// The arrays are allocated before SetCamImage, which writes null into each of them, so
		// this order is required.
		PhotoImg = new Image[IMG_VIEW_MAX];
		imgResize = new Image[IMG_VIEW_MAX];
		imgResize2 = new Image[IMG_VIEW_MAX];
		imgFocus = new Image[IMG_VIEW_MAX];
	
		strImg = new String[IMG_VIEW_MAX];
		nPage = 0;
		SetCamImage(nPage);
		bOk = false;
		bReturn = false;
		nImageSelect = IMAGE_1;
		nImageSelectBack = IMAGE_NONE;
		for(int im = IMAGE_2; im < IMG_VIEW_MAX; im++)
		{
			bImage[im] = false;
		}
		bImage[IMAGE_1] = true;
		bGameStart = false;
		nNextImg = 0;
		nLastImg = img.GetImageNum();
		nImgNum = img.GetImageNum();
	}

	/**
	 * Drops both screens' bitmaps and ohG. Init and Render's LOAD_1 stage must run again before
	 * anything is drawn.
	 */
	public void Release()
	{
		ReleaseImageTheme();
		ReleaseImageSelect();
		ohG = null;
	}
	
	/**
	 * Both release methods only drop references for the garbage collector. imgPhoto_Back is never
	 * cleared, so GetImage() still returns the chosen picture afterwards. This method keeps
	 * imgPopText, imgLoading and imgPoint, so the exit popup still draws in IMAGE_SELECT.
	 */
	public void ReleaseImageTheme()
	{
		if (imgMenuBg != null)
		{
			imgMenuBg = null;
		}
		if(imgPhoto != null)
		{
			imgPhoto = null;
		}
		
		if(imgLine != null)
		{
			imgLine = null;
		}

		if(imgbutton != null)
		{
			imgbutton = null;
		}
		
		if(imgMenuText2 != null)
		{
			imgMenuText2 = null;
		}
		
		if(imgMiniText != null)
		{
			imgMiniText = null;
		}

		if(imgMiniText2 != null)
		{
			imgMiniText2 = null;
		}

		if(imgCButton != null)
		{
			imgCButton = null;
		}
		if(imgPhoto_1 != null)
		{
			imgPhoto_1 = null;
		}		
		if(imgPhoto_2 != null)
		{
			imgPhoto_2 = null;
		}		
		if(imgPhoto_3 != null)
		{
			imgPhoto_3 = null;
		}		
		if(imgPhoto_1_re != null)
		{
			imgPhoto_1_re = null;
		}		
		if(imgPhoto_2_re != null)
		{
			imgPhoto_2_re = null;
		}		
		if(imgPhoto_1_re2 != null)
		{
			imgPhoto_1_re2 = null;
		}		
		if(imgPhoto_2_re2 != null)
		{
			imgPhoto_2_re2 = null;
		}		
		if(imgPhoto_3_re2 != null)
		{
			imgPhoto_3_re2 = null;
		}		
	}

	/**
	 * Nulls the picture-screen bitmaps and thumbnails, plus imgPopText, which ReleaseImageTheme
	 * keeps. It also releases the shared ImageList.
	 */
	public void ReleaseImageSelect()
	{
		if (imgMenuBg != null)
		{
			imgMenuBg = null;
		}
		if(imgPhoto != null)
		{
			imgPhoto = null;
		}
		if(imgLine != null)
		{
			imgLine = null;
		}
		if(imgbutton != null)
		{
			imgbutton = null;
		}
		
		if(imgMenuText2 != null)
		{
			imgMenuText2 = null;
		}
		if(imgMiniText != null)
		{
			imgMiniText = null;
		}
		if(imgMiniText2 != null)
		{
			imgMiniText2 = null;
		}
		if(imgCButton != null)
		{
			imgCButton = null;
		}
		if(imgPopText != null)
		{
			imgPopText = null;
		}
		if (imgBackSelect != null)
		{
			imgBackSelect = null;
		}
		if (imgRe != null)
		{
			imgRe = null;
		}
	
		// Only imgResize is cleared here. imgFocus and strImg keep their entries until SetCamImage
		// runs.
		if(img != null)
		{
			for (int i = 0; i < IMG_VIEW_MAX; i++)
			{
				 if(imgResize[i] != null)
				 imgResize[i] = null;
			}
		}
		if(img != null)
		{
			img = null;
		}
		// This also drops the shared static ImageList. IMAGE_SELECT code dereferences it, so
		// ImageSelectInit must run before IMAGE_SELECT is used again.
		if(ImageFunctions.ImageList != null)
		{
			ImageFunctions.ImageList.Release();
			ImageFunctions.ImageList = null;
		}
	}

	/**
	 * Handles the state changes that draw nothing. ct.BEFORE_THEME_SELECT runs Init and moves
	 * straight to ct.THEME_SELECT. LOAD_IMAGE waits one call, and ct.BEFORE_IMAGE_SELECT swaps the
	 * theme bitmaps for the picture-screen ones.
	 */
	public void Update()
	{
		switch(nThemeState)
		{
		case ct.BEFORE_THEME_SELECT:
			Init();
			nThemeState = ct.THEME_SELECT;
			break;
		// Going through LOAD_IMAGE lets Render draw the loading screen (it shares LOAD_1's branch)
		// before the slower folder setup in ct.BEFORE_IMAGE_SELECT.
		case LOAD_IMAGE:
			System.out.println("---------[Update] Theme State : LOAD_IMAGE");
			nThemeState = ct.BEFORE_IMAGE_SELECT;
			System.out.println("            Next : BEFORE_IMAGE_SELECT");
			break;
		case ct.BEFORE_IMAGE_SELECT:
			// Saved so that a touch return from the picture screen can restore this theme choice
			// through Init.
			m_nPrevThemeSelect = nThemeSelect;
			System.out.println("---------[Update] Theme State : BEFORE_IMAGE_SELECT");
			// The theme bitmaps are released and a collection requested before the picture-screen
			// bitmaps and folder data are loaded, so both sets never have to fit in memory
			// together.
			ReleaseImageTheme();
			System.gc();
			ImageSelectInit();
			nThemeState = ct.IMAGE_SELECT;
			System.out.println("            Next : IMAGE_SELECT");
			break;
		}
	}
	
	/**
	 * Draws the current state. The loading states also advance nThemeState, so loading progresses
	 * only while frames are being rendered.
	 */
	public void Render(Graphics g)
	{
		switch(nThemeState)
		{

		// Loading is spread over frames, one stage per Render call, so the progress screen shows
		// between stages. LOAD_1 loads UI bitmaps, LOAD_2 theme photos, LOAD_3 builds the 96x96
		// previews, and LOAD_4 enters THEME_SELECT. LOAD_IMAGE shares this branch, but Render never
		// advances it; Update moves it to BEFORE_IMAGE_SELECT.
		case LOAD_IMAGE:
		case LOAD_1:
		 	// LOAD_IMAGE re-enters here and reloads these bitmaps on each Render until Update
		 	// moves the state on.
		 	try
			{
				imgMenuBg = Image.createImage("/img/menu/menubg.png");
				imgPhoto = Image.createImage("/img/menu/photopuzzle.png");
				imgLine = Image.createImage("/img/menu/line.png");
				imgbutton = Image.createImage("/img/menu/button.png");
				
				imgMenuText2 = Image.createImage("/img/menu/menu_text2.png");
				imgMiniText = Image.createImage("/img/menu/mini_button_text.png");
				imgMiniText2 = Image.createImage("/img/menu/mini_button_text2.png");
				imgCButton = Image.createImage("/img/menu/c_button.png");
				imgPopText = Image.createImage("/img/game/ui/game_text.png");
				imgLoading = Image.createImage("/img/menu/loading.png");
				imgPoint = Image.createImage("/img/menu/point.png");
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		  	g.drawImage(imgMenuBg, 0, 0, 0);
		  	// The loading sprite is centred on a 240x380 screen. Progress dots are drawn to its
		  	// right, 7 px apart, adding one per stage: one in LOAD_2, two in LOAD_3 and three in
		  	// LOAD_4.
		  	g.drawImage(imgLoading, 240 / 2, 380 / 2, Graphics.HCENTER | Graphics.VCENTER);
			ohG.DrawImage(g, 0, 200, imgLine, 0, 1, 240, 1, 0);
			
			if ( nThemeState == LOAD_1 ) 
			{
				System.out.println("--------Theme State : LOAD_1");
				nThemeState = LOAD_2;
				System.out.println("--------        NEXT : BEFORE_IMAGE_SELECT");
			}
		 	break;
		case LOAD_2:
			try
			{
				// Full-size bundled photos and the two theme tiles. pointerPressed reads the
				// tiles' sizes, so touches on the theme screen require this stage to have run.
				imgPhoto_1 = Image.createImage("/img/menu/a1.png"); 
				imgPhoto_2 = Image.createImage("/img/menu/a2.png");
				imgPhoto_3 = Image.createImage("/img/menu/a3.png");
				imgPhoto_1_re = Image.createImage("/img/menu/theme_1.png");
				imgPhoto_2_re = Image.createImage("/img/menu/theme_2.png");
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		  	g.drawImage(imgMenuBg, 0, 0, 0);
		  	g.drawImage(imgLoading, 240 / 2, 380 / 2, Graphics.HCENTER | Graphics.VCENTER);
		  	g.drawImage(imgPoint, 240 / 2 + imgLoading.getWidth() / 2 + 7, 200 + imgLoading.getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
		  	ohG.DrawImage(g, 0, 200, imgLine, 0, 1, 240, 1, 0);
			 
			nThemeState = LOAD_3;
			break;
		case LOAD_3:
	  		// Each null check skips its rescale once a preview exists. The previews last until
	  		// ReleaseImageTheme.
	  		if ( imgPhoto_1_re2 == null )
			{
				imgPhoto_1_re2 = OhGraphic.rescaleImage(imgPhoto_1, DEFAULT_IMG_THUMB_WIDTH, DEFAULT_IMG_THUMB_HEIGHT);
			}
			if ( imgPhoto_2_re2 == null )
			{
				imgPhoto_2_re2 = OhGraphic.rescaleImage(imgPhoto_2, DEFAULT_IMG_THUMB_WIDTH, DEFAULT_IMG_THUMB_HEIGHT);
			}
			if ( imgPhoto_3_re2 == null ) 
			{
				imgPhoto_3_re2 = OhGraphic.rescaleImage(imgPhoto_3, DEFAULT_IMG_THUMB_WIDTH, DEFAULT_IMG_THUMB_HEIGHT);
			}
		  	g.drawImage(imgMenuBg, 0, 0, 0);
		  	g.drawImage(imgLoading, 240 / 2, 380 / 2, Graphics.HCENTER | Graphics.VCENTER);
			ohG.DrawImage(g, 0, 200, imgLine, 0, 1, 240, 1, 0);
			g.drawImage(imgPoint, 240 / 2 + imgLoading.getWidth() / 2 + 7, 200 + imgLoading.getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(imgPoint, 240 / 2 + imgLoading.getWidth() / 2 + 14, 200 + imgLoading.getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
			nThemeState = LOAD_4;
			break;
		case LOAD_4:
		 	g.drawImage(imgMenuBg, 0, 0, 0);
			g.drawImage(imgLoading, 240 / 2, 380 / 2, Graphics.HCENTER | Graphics.VCENTER);
			ohG.DrawImage(g, 0, 200, imgLine, 0, 1, 240, 1, 0);
		  	g.drawImage(imgPoint, 240 / 2 + imgLoading.getWidth() / 2 + 7, 200 + imgLoading.getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
		  	g.drawImage(imgPoint, 240 / 2 + imgLoading.getWidth() / 2 + 14, 200 + imgLoading.getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(imgPoint, 240 / 2 + imgLoading.getWidth() / 2 + 21, 200 + imgLoading.getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);
		  	// Bundled photo 1 is the default result, so GetImage returns a picture even before the
		  	// user chooses one.
		  	imgPhoto_Back = imgPhoto_1;
		  	nThemeState = ct.THEME_SELECT;
			break;
		case ct.THEME_SELECT:
			g.drawImage(imgMenuBg, 0, 0, 0);
			g.drawImage(imgPhoto, 44, 11, 0);
		  	ohG.DrawImage(g, 0, 45, imgLine, 0, 0, 240, 1, 0);
		  	ThemeDraw(g);
		  	// The popup is drawn after the screen so it overlays it.
		  	if(1 == nExitPopStats)
		  	{
		    		ExitPopDraw(g);
		  	}
			break;
		case ct.IMAGE_SELECT:
			DrawImageSelect(g);
		  	if(1 == nExitPopStats)
			{
			  	ExitPopDraw(g);
			}
			break;
		}
	}
	
	/**
	 * Key navigation. With the popup open, LEFT and RIGHT choose yes or no and FIRE confirms.
	 * Otherwise, on the theme screen focus moves between the tiles, the preview and the lower
	 * menu, and on the picture screen the selection moves.
	 */
	public void KeyPressed(int keyCode)
	{
		if(1 == nExitPopStats)
		{
			switch(keyCode)
			{
			case ct.RIGHT:
				ct.SndPlay(3, false);
				m_nYes_No = 1;
				break;
			case ct.LEFT:
				ct.SndPlay(3, false);
				m_nYes_No = 0;
				break;
			case ct.FIRE:
				// Yes (0) writes ct.GAME_EXIT at once. No (1) closes the popup and leaves the
				// screen as it was.
				if(m_nYes_No == 0)
				{
					bSelectHit = true;
				    	nSelectHit = EXIT;									

				    	bSelectHit = false;
				    	ct.nState = ct.GAME_EXIT;
				}
				else
				{
				  	ct.SndPlay(4, false);
				  	nExitPopStats = 0;
				}
				break;
			}
			return;
		}
	  	switch(nThemeState)
	 	{
		case ct.THEME_SELECT:
			if(bMenuState == false)
		 	{
				// Focus on the tiles: FIRE or DOWN moves focus to the preview, and any horizontal
				// key toggles between the two themes. UP enters the lower menu at EXIT.
				if(bThemeSelect == false)
			 	{
					switch(keyCode)
			    		{
		     	 		case ct.FIRE:
		      			case ct.DOWN:
				    		case ct.KEY_NUM5:
		     	 		case ct.KEY_NUM8:
	     	    				ct.SndPlay(4, false);
	     	    				bThemeSelect = true;
	     	    				break;

		 	     		case ct.RIGHT:
				      	case ct.LEFT:
		 	     		case ct.KEY_NUM4:
			      	case ct.KEY_NUM6:
			      		ct.SndPlay(3, false);
		   	   	     		if ( THEME_1 == nThemeSelect )
		    	    			{
		     	       			nThemeSelect = THEME_2;
		   	   	     		}
		     	    			else
		   	   	     		{
				     		nThemeSelect = THEME_1;
		   	   	     		}
					    	break;

		      		case ct.UP:
		    			case ct.KEY_NUM2:
			  		ct.SndPlay(4, false);
	     	    			bThemeSelect = true;
						nMenuState = EXIT;
						bMenuState = true;
			       		break;
					}
	   	   	}
		   	else
		   	{
				// Focus on the preview: RIGHT and LEFT cycle nPhotoNum with wrap, so RIGHT at 3
				// gives 1 and LEFT at 1 gives 3. FIRE marks play, DOWN enters the lower menu at
				// LOAD, and UP returns to the tiles.
				switch(keyCode)
		  		{
		    		case ct.FIRE:
		    			case ct.KEY_NUM5:
						// Play is carried out in KeyReleased, which copies the photo into
						// imgPhoto_Back and writes ct.BEFORE_GAME.
						bImageSelect = true;
			 		ct.SndPlay(4, false);
				    	break;

					case ct.RIGHT:
						case ct.KEY_NUM6:
						bRight = true;
			     		ct.SndPlay(3, false);
			     		if ( PHOTO_MAX == nPhotoNum )
						{
						  	nPhotoNum = 1;
						}
			     		else
			     		{
				     		nPhotoNum++;
						}
				    	break;

					case ct.LEFT:
		    			case ct.KEY_NUM4:
				    	bLeft = true;
			       		ct.SndPlay(3, false);
						if ( 1 == nPhotoNum )
			       		{
					  		nPhotoNum = PHOTO_MAX;
				    	}
			       		else
			       		{
					  		nPhotoNum--;
					}
					    	break;

		      		case ct.DOWN:
				      	case ct.KEY_NUM8:
			  		ct.SndPlay(4, false);
						bLoadState = true;
				    	nMenuState = LOAD;
						bMenuState = true;
				    	break;

		      		case ct.UP:
				    	case ct.KEY_NUM2:
			  		ct.SndPlay(4, false);
				    	bThemeSelect = false;
				    	break;
				}
		  	}
	    	}
		else
		{
			// Lower menu: FIRE raises the flag for the focused button and sets nMenuState to
			// IMAGE_NONE. KeyReleased then acts on that flag.
			switch(keyCode)
			{
		  	case ct.FIRE:
		  	case ct.KEY_NUM5:
			if ( nMenuState == PLAY )
			{
				ct.SndPlay(4, false);
				bImageSelect = true;
				nMenuState = IMAGE_NONE;
			}
			else if ( nMenuState == LOAD )
			{
				ct.SndPlay(4, false);
				bLoadSelect = true;
				nMenuState = IMAGE_NONE;
			}
			else if ( nMenuState == MAIN )
			{
				ct.SndPlay(4, false);
				bSelectHit = true;
			    	nSelectHit = MAIN;
			    	nMenuState = IMAGE_NONE;
			}
			else if ( nMenuState == EXIT )
			{
			    	ct.SndPlay(4, false);
		  	    	bSelectHit = true;
		  	    	nSelectHit = EXIT;
			    	nMenuState = IMAGE_NONE;
			}
			break;

			case ct.DOWN:
		 	case ct.KEY_NUM8:
			ct.SndPlay(4, false);
			if (nMenuState == LOAD)
			{
		  	nMenuState = PLAY;
			}
			else if (nMenuState == PLAY)
		  	{
		  		nMenuState = MAIN;
			}
			else if (nMenuState == MAIN)
		  	{
		  		nMenuState = EXIT;
			}
			else if (nMenuState == EXIT)
		  	{
		  		bThemeSelect = false;
				bMenuState = false;
			}
			break;

			case ct.UP:
				case ct.KEY_NUM2:
			ct.SndPlay(4, false);
			if (nMenuState == LOAD)
			{
				bThemeSelect = true;
				bMenuState = false;
				nMenuState = IMAGE_NONE;
			}
			else if (nMenuState == PLAY)
		  	{
		  		nMenuState = LOAD;
			}
			else if (nMenuState == MAIN)
		  	{
		  		nMenuState = PLAY;
			}
			else if (nMenuState == EXIT)
		  	{
		  		nMenuState = MAIN;
			}
			break;
			}
		}
		
		// Applies to the whole theme screen, whatever the focus. KeyReleased leaves for the main
		// menu when SOFT1 is released.
		if(ct.KEY_SOFT1 == keyCode)
		{
			ct.SndPlay(4, false);
			bSelectHit = true;
			nSelectHit = MAIN;
		}
		break;

		case ct.IMAGE_SELECT:
	    	switch(keyCode)
		  	{

		// CLR marks back, and KeyReleased then writes ct.BEFORE_THEME_MENU.
		case ct.KEY_CLR:
				ct.SndPlay(4, false);
		  		nSelectHit = RETURN;
				bSelectHit = true;
				break;

		case ct.KEY_SOFT1:
			// OK is accepted only once the selected slot's focus image is built, meaning its
			// thumbnail has loaded.
			if ( nImageSelect != IMAGE_NONE && imgFocus[nImageSelect % IMG_VIEW_MAX] != null )
			{
		     		ct.SndPlay(4, false);
				bSelectHit = true;
		  		nSelectHit = OK;
			}
				System.out.println("Selected OK");
		  	break;

		// FIRE marks OK and bGameStart together. The bGameStart branch in KeyReleased checks for
		// no selection before building the picture.
		case ct.FIRE:
	   		case ct.KEY_NUM5:
			ct.SndPlay(4, false);
		      	bSelectHit = true;
		 	nSelectHit = OK;
			bGameStart = true;
			break;

		// Moves one picture forward across pages and clamps at the last picture, reloading when a
		// page boundary is crossed. For example, 8 becomes 9, which is page 1, so SetCamImage(1)
		// refills the slots and 9 % 9 selects slot 0.
		case ct.RIGHT:
		case ct.KEY_NUM6:
			{
						ct.SndPlay(3, false);
						int nTmpPage = 0;
				  		nImageSelect++;
						if((nLastImg) <= nImageSelect)
						{
							// With no pictures (nLastImg 0) this gives -1, the IMAGE_NONE value.
							// -1/9 truncates to page 0, so no reload happens.
							nImageSelect = nLastImg-1;
						}
							
						nTmpPage = nImageSelect / IMG_VIEW_MAX;
				  		if ( nTmpPage != nPage )
						{
							nPage = nTmpPage;
					  		SetCamImage( nPage );
						}
				break;
			}

		case ct.LEFT:
		case ct.KEY_NUM4:
			{
					ct.SndPlay(3, false);
					int nTmpPage = 0;
					// Clamps at the first picture. For example, 9 becomes 8, which falls on page
					// 0, so page 0 is reloaded.
					nImageSelect--;
					if ( nImageSelect < 0 )
					{
					 	nImageSelect = 0;
					}
					nTmpPage = nImageSelect / IMG_VIEW_MAX;
					if ( nTmpPage != nPage )
					{
						nPage = nTmpPage;
					 	SetCamImage( nPage );
					}
				break;
			}
				
		case ct.DOWN:
	    	case ct.KEY_NUM8:
		case ct.UP:
		case ct.KEY_NUM2:
	   		// UP and DOWN only restore slot 0 as the selection after it has been cleared.
	   		if ( nImageSelect == IMAGE_NONE )
				{
		     		nImageSelect = IMAGE_1;
				}
				break;
	    		}
		break;
		}
		// Checked after the switch, so it opens the popup in any state whenever the popup is
		// closed.
		if ( ct.KEY_SOFT2 == keyCode ) 
	 	{
	  		ct.SndPlay(4, false);
			nExitPopStats = 1;
		}
	}

	/**
	 * Carries out what KeyPressed marked: leaving, loading and starting the game happen on release
	 * rather than on press. It does nothing while the popup is shown.
	 */
	public void KeyReleased(int keyCode)
	{
		if(1 == nExitPopStats)
		{
			return;
		}
		switch(nThemeState)
		{
	    	case ct.THEME_SELECT:
			// Releasing any key clears the arrow highlights set while the preview has focus.
			if ( bThemeSelect == true )
			{
		  		if ( bLeft == true )
		  		{
					bLeft = false;
				}
				if ( bRight == true )
				{
		     	 		bRight = false;
				}
		  	}
		  	// SOFT1 release leaves for the main menu without checking nSelectHit.
		  	if ( ct.KEY_SOFT1 == keyCode )
			{
				bSelectHit = false;
				
				ct.nState = ct.BEFORE_MAIN_MENU;
			 }
			
			if ( ct.KEY_SOFT2 == keyCode ) 
	 	  	{
				bSelectHit = false;
			 	ct.nState = ct.GAME_EXIT;
			}
			// Load chosen by key: nThemeState becomes LOAD_IMAGE, and Update carries on to the
			// picture screen.
			if ( bLoadSelect == true )
		  	{
				bLoadSelect = false;
				nThemeState = LOAD_IMAGE;
	  		}
			if( (bSelectHit == true) && (nSelectHit == MAIN) )
		  	{
				nSelectHit = NONE;
				
				bSelectHit = false;
				
				ct.nState = ct.BEFORE_MAIN_MENU;
			}
			if((bSelectHit == true) && (nSelectHit == EXIT))
		  	{
				nSelectHit = NONE;
				
				bSelectHit = false;
				
				ct.nState = ct.GAME_EXIT;
			}
			// nPhotoNum chooses which bundled photo becomes the result.
			if(bImageSelect == true)
	   	 	{
				if ( nPhotoNum == 1 )
		  		{
					 imgPhoto_Back = imgPhoto_1;
			  	}
			  	else if ( nPhotoNum == 2 )
			  	{
				  	imgPhoto_Back = imgPhoto_2;
			  	}
			  	else if ( nPhotoNum == 3 )
			  	{
				 	imgPhoto_Back = imgPhoto_3;
			  	}
				
				bImageSelect = false;
				
				ct.nState = ct.BEFORE_GAME;
	 	  	}
			 break;
		   	case ct.IMAGE_SELECT:
			// OK through SOFT1 builds the full-size picture from the selected slot's file name.
			// The game starts only if the image was created; otherwise the selection is cleared
			// and the screen stays.
			if ( (ct.KEY_SOFT1 == keyCode) && (OK == nSelectHit) )
			{
				nSelectHit = NONE;
				bSelectHit = false;
				if ( nImageSelect == IMAGE_NONE || imgFocus[nImageSelect % IMG_VIEW_MAX] == null )
				{
					// Leaving the switch here skips the back, SOFT2 and game-start checks for this
					// release.
					break;
				}
				if (nImageSelect != IMAGE_NONE)
				{
					for(int im = 0; im < IMG_VIEW_MAX; im++)
					{
					  	bImage[im] = false;
					}
					imgPhoto_Back = ImageFunctions.createImage(PUZZLE_SIZE_X, PUZZLE_SIZE_Y, true, strImg[nImageSelect % IMG_VIEW_MAX]);
					nImageSelect = IMAGE_NONE;
					if (imgPhoto_Back != null)
					{
						ct.nState = ct.BEFORE_GAME;
					}
				}
			}
			if( (RETURN == nSelectHit) && (true == bSelectHit) )
			{
				nSelectHit = NONE;
				bSelectHit = false;
				ct.nState = ct.BEFORE_THEME_MENU;
			}
		 	if ( ct.KEY_SOFT2 == keyCode )
			{
				bSelectHit = false;
				ct.nState = ct.GAME_EXIT;
			}
			// Reached through FIRE. The flags are cleared first, so a start with no selection
			// leaves nothing pending.
			if ( bGameStart )
		  	{
				for(int im = 0; im < IMG_VIEW_MAX; im++)
				{
					bImage[im] = false;
				}
				bSelectHit = false;
				nSelectHit = NONE;
				bGameStart = false;
				// Fire with no selection does nothing.
				if ( nImageSelect == IMAGE_NONE )
				{
					break;
				}
				imgPhoto_Back = ImageFunctions.createImage(PUZZLE_SIZE_X, PUZZLE_SIZE_Y, true, strImg[nImageSelect % IMG_VIEW_MAX]);
				nImageSelect = IMAGE_NONE;
				if ( imgPhoto_Back != null )
				{
					ct.nState = ct.BEFORE_GAME;
				}
			}
			break;
		}
	 }
	
	
	
	public void KeyRepeated(int keyCode)
	{
	}
	
	/**
	 * Maps a touch point to slot row*3+column (0 to 8), or -1 outside every white box. Edges are
	 * inclusive, and the gaps between boxes give -1. For example, (100,200) is in column 1 (x 91
	 * to 146) and row 1 (y 155 to 242), so it returns 4.
	 */
	public int GetSelectedSlotIndex(int x, int y)
	{
		int slot_x = 0;
		int slot_y = 0;
		for (int j = 0; j < 3; j++)
		{
			for (int i = 0; i < 3; i++)
			{
				slot_x = slot_bk_x + SELECT_BOX_GAP_X + i * 63 + SELECT_BOX_GAP_X/2;
				// The y term adds SELECT_BOX_GAP_X/2 (2), as the drawing code does, so hits line
				// up exactly with the white boxes DrawImageSelect fills.
				slot_y = slot_bk_y + SELECT_BOX_GAP_Y + j * 98 + SELECT_BOX_GAP_X/2;
				if (x >= slot_x && x <= slot_x+SELECT_BOX_WIDTH && y >= slot_y && y <= slot_y + SELECT_BOX_HEIGHT)
				{
					return(j * 3 + i);
				}
			}
		}
		return -1;
	}
	
	/**
	 * Touch down. Inside the popup it only moves the yes/no highlight. Otherwise it marks each
	 * button area containing the point, and pointerReleased performs the action.
	 */
	public void pointerPressed(int x, int y)
	{
		if(1 == nExitPopStats)
		{
			if (
					x >= touch_pos_popup_yes[0]
							&& x <= (touch_pos_popup_yes[0] + touch_pos_popup_yes[2])
							&& y >= touch_pos_popup_yes[1]
							&& y <= (touch_pos_popup_yes[1] + touch_pos_popup_yes[3])
					)
			{
				m_nYes_No = 0;
			}
			else if (
							x >= touch_pos_popup_no[0]
									&& x <= (touch_pos_popup_no[0] + touch_pos_popup_no[2])
									&& y >= touch_pos_popup_no[1]
									&& y <= (touch_pos_popup_no[1] + touch_pos_popup_no[3])
					)
			{
				m_nYes_No = 1;
			}
		return;
		}
	 	switch(nThemeState)
  		{
	  		case ct.THEME_SELECT:
				
			if (
					x >= touch_pos_main[0]
						&& x <= (touch_pos_main[0] + touch_pos_main[2])
						&& y >= touch_pos_main[1]
						&& y <= (touch_pos_main[1] + touch_pos_main[3])
				)
			{
				// The main button is marked here. A tap on exit, in contrast, opens the popup
				// right away.
				ct.SndPlay(4, false);
				bSelectHit = true;
				nSelectHit = MAIN;
			}
			
				if (
							x >= touch_pos_exit[0]
								&& x <= (touch_pos_exit[0] + touch_pos_exit[2])
								&& y >= touch_pos_exit[1]
								&& y <= (touch_pos_exit[1] + touch_pos_exit[3])
					)
			{
				ct.SndPlay(4, false);
				nExitPopStats = 1;
		}

			if (
					x >= touch_pos_play_game[0]
						&& x <= (touch_pos_play_game[0] + touch_pos_play_game[2])
						&& y >= touch_pos_play_game[1]
						&& y <= (touch_pos_play_game[1] + touch_pos_play_game[3])
				)
			{
				ct.SndPlay(4, false);
				bImageSelect = true;
			}
			
			if (
							x >= touch_pos_left_arrow[0]
								&& x <= (touch_pos_left_arrow[0]+touch_pos_left_arrow[2])
								&& y >= touch_pos_left_arrow[1]
								&& y <= (touch_pos_left_arrow[1] + touch_pos_left_arrow[3])
					)
			{
				// An arrow press also gives the preview focus. nPhotoNum changes only on release.
				ct.SndPlay(3, false);
				bThemeSelect = true;
				bLeft = true;
			}
			if (
							x >= touch_pos_right_arrow[0]
								&& x <= (touch_pos_right_arrow[0] + touch_pos_right_arrow[2])
								&& y >= touch_pos_right_arrow[1]
								&& y <= (touch_pos_right_arrow[1] + touch_pos_right_arrow[3])
				)
			{
				ct.SndPlay(3, false);
				bThemeSelect = true;
				bRight = true;
			}
			
			// Theme hit areas take the size of the loaded thumbnails, so imgPhoto_1_re and
			// imgPhoto_2_re must be loaded (LOAD_2) before THEME_SELECT takes touches.
			if (
						 	THEME_PHOTO_1_X <= x 
						 	&& THEME_PHOTO_1_Y <= y
							&& THEME_PHOTO_1_X + imgPhoto_1_re.getWidth() >= x
				            && THEME_PHOTO_1_Y + imgPhoto_1_re.getHeight() >= y
				)
			{
				// A tap on a theme tile selects that theme at once, with no release step.
				ct.SndPlay(4, false);
				nThemeSelect = THEME_1;
				bThemeSelect = true;
			}
			
			if (
							THEME_PHOTO_2_X <= x
							&& THEME_PHOTO_1_Y <= y
							&& THEME_PHOTO_2_X + imgPhoto_2_re.getWidth() >= x
							&& THEME_PHOTO_1_Y + imgPhoto_2_re.getHeight() >= y
				)
			{
				ct.SndPlay(4, false);
				nThemeSelect = THEME_2;
				bThemeSelect = true;
			}
			
			if (
							x >= touch_pos_load_image[0]
								&& x <= (touch_pos_load_image[0] + touch_pos_load_image[2])
					            && y >= touch_pos_load_image[1]
					            && y <= (touch_pos_load_image[1] + touch_pos_load_image[3])
				)
			{
				ct.SndPlay(4, false);
				bLoadSelect = true;
			}
			break;
			
			case ct.IMAGE_SELECT:
		
				if (
							x >= touch_pos_loadimg_ok[0]
								&& x <= (touch_pos_loadimg_ok[0] + touch_pos_loadimg_ok[2])
								&& y >= touch_pos_loadimg_ok[1]
								&& y <= (touch_pos_loadimg_ok[1] + touch_pos_loadimg_ok[3])
				)
				{
					// OK is marked only when the selected slot's focus image exists.
					if ( nImageSelect != IMAGE_NONE && imgFocus[nImageSelect % IMG_VIEW_MAX] != null )
					{
			    			ct.SndPlay(4, false);
			    			bSelectHit = true;
		  		    		nSelectHit = OK;
					}
					System.out.println("Selected OK");
				}
				
				if (
							x >= touch_pos_loadimg_exit[0]
								&& x <= (touch_pos_loadimg_exit[0] + touch_pos_loadimg_exit[2])
								&& y >= touch_pos_loadimg_exit[1]
								&& y <= (touch_pos_loadimg_exit[1] + touch_pos_loadimg_exit[3])
				)
				{
			    		nExitPopStats = 1;
				}
				
				if (
							x >= touch_pos_loadimg_back[0]
								&& x <= (touch_pos_loadimg_back[0] + touch_pos_loadimg_back[2])
								&& y >= touch_pos_loadimg_back[1]
								&& y <= (touch_pos_loadimg_back[1] + touch_pos_loadimg_back[3])
				)
				{
						ct.SndPlay(4, false);
						bSelectHit = true;
			    		nSelectHit = RETURN;
				}
				
				for ( int i=0; i<strImg.length; i++ )
				{
					if ( strImg[i] != null )
					{
						System.out.println("strImg:" + i + ":" + strImg[i]);
					}
				}
				
				int s_idx = GetSelectedSlotIndex(x, y);
				// Only slots DrawImageSelect has started loading hold a name, so taps on slots it
				// has not reached are ignored.
				if ( s_idx >= 0 && strImg[s_idx] !=null )
				{
					ct.SndPlay(4, false);
					bGameStart = false;
					// The slot on this page, as an index over all images.
					s_idx += nPage * IMG_VIEW_MAX;
					// A second tap on the same picture arms bGameStart, so a double tap starts the
					// game on release. For example, slot 2 on page 1 becomes index 11.
					if ( nImageSelect == s_idx )
					{
						bGameStart = true;
					}
					nImageSelect = s_idx;					
				}
				
				// Page arrows react only when ImageList reports a page in that direction and no
				// page is loading.
				if (
							x >= touch_pos_loadimg_left[0]
								&& x <= (touch_pos_loadimg_left[0] + touch_pos_loadimg_left[2])
								&& y >= touch_pos_loadimg_left[1]
								&& y <= (touch_pos_loadimg_left[1] + touch_pos_loadimg_left[3])
								&& !ImageFunctions.ImageList.IsFirstPage()
								&& !ImageFunctions.ImageList.IsLoading()
				)
				{
			    	ct.SndPlay(3, false);
					bLeft = true;
				}
				
				if (
							x >= touch_pos_loadimg_right[0]
								&& x <= (touch_pos_loadimg_right[0] + touch_pos_loadimg_right[2])
								&& y >= touch_pos_loadimg_right[1]
								&& y <= (touch_pos_loadimg_right[1] + touch_pos_loadimg_right[3])
								&& !ImageFunctions.ImageList.IsLastPage()
								&& !ImageFunctions.ImageList.IsLoading()
				)
			  {
				  ct.SndPlay(3, false);
					bRight = true;
		  	}
			break;
		}
	}
	
	/**
	 * Keeps each pressed mark only while the finger stays inside its area. Sliding off clears the
	 * mark, and sliding back does not restore it, because a mark must still be set to be kept.
	 */
	public void pointerDragged(int x, int y)
	{
		if(1 == nExitPopStats)
		{
			if (
					x >= touch_pos_popup_yes[0]
							&& x <= (touch_pos_popup_yes[0] + touch_pos_popup_yes[2])
							&& y >= touch_pos_popup_yes[1]
							&& y <= (touch_pos_popup_yes[1] + touch_pos_popup_yes[3])
					)
			{
				m_nYes_No = 0;
			}
			else if (
							x >= touch_pos_popup_no[0]
									&& x <= (touch_pos_popup_no[0] + touch_pos_popup_no[2])
									&& y >= touch_pos_popup_no[1]
									&& y <= (touch_pos_popup_no[1] + touch_pos_popup_no[3])
					)
			{
				m_nYes_No = 1;
			}
		}
	  	switch(nThemeState)
	    	{
			case ct.THEME_SELECT:
			  	if (
					nSelectHit == MAIN
					&& x >= touch_pos_main[0]
					&& x <= (touch_pos_main[0] + touch_pos_main[2])
					&& y >= touch_pos_main[1]
				    	&& y <= (touch_pos_main[1] + touch_pos_main[3])
				)
				{
				    	bSelectHit = true;
					nSelectHit = MAIN;
				}
				else if ( nSelectHit == MAIN )
				{
				    	bSelectHit = false;
				    	nSelectHit = NONE;
				}
				
				if (
							nSelectHit == EXIT 
								&& (
								x < touch_pos_exit[0]
									|| x > (touch_pos_exit[0] + touch_pos_exit[2])
									|| y < touch_pos_exit[1]
									|| y > (touch_pos_exit[1] + touch_pos_exit[3])
							)
				)
				{
				    	bSelectHit = false;
				    	nSelectHit = NONE;
				}
				
				if (
							bImageSelect
							&& x >= touch_pos_play_game[0]
							&& x <= (touch_pos_play_game[0] + touch_pos_play_game[2])
							&& y >= touch_pos_play_game[1]
							&& y <= (touch_pos_play_game[1] + touch_pos_play_game[3])
				)
				{
				    	bImageSelect = true;
				}
				else if ( bImageSelect )
				{
				    	bImageSelect = false;
				}
				
				if (
							bLeft
								&& x >= touch_pos_left_arrow[0]
								&& x <= (touch_pos_left_arrow[0] + touch_pos_left_arrow[2])
								&& y >= touch_pos_left_arrow[1]
								&& y <= (touch_pos_left_arrow[1] + touch_pos_left_arrow[3])
				)
				{
				    	bThemeSelect = true;
				    	bLeft = true;
				}
				else if ( bLeft )
				{
				    	bThemeSelect = false;
				    	bLeft = false;
				}
				
				if (
							bRight
								&& x >= touch_pos_right_arrow[0]
								&& x <= (touch_pos_right_arrow[0] + touch_pos_right_arrow[2])
								&& y >= touch_pos_right_arrow[1]
								&& y <= (touch_pos_right_arrow[1] + touch_pos_right_arrow[3])
				)
				{
				    	bThemeSelect = true;
				    	bRight = true;
				}
				else if ( bRight )
				{
				    	bThemeSelect = false;
				    	bRight = false;
				}
				
				if (
							bLoadSelect
								&& x >= touch_pos_load_image[0]
								&& x <= (touch_pos_load_image[0] + touch_pos_load_image[2])
					            && y >= touch_pos_load_image[1]
					            && y <= (touch_pos_load_image[1] + touch_pos_load_image[3])
				)
				{
				    	bLoadSelect = true;
				}
				else if ( bLoadSelect )
				{
				    	bLoadSelect = false;
				}
				break;
	case ct.IMAGE_SELECT:
			    if (
							nSelectHit == OK
								&& x >= touch_pos_loadimg_ok[0]
								&& x <= (touch_pos_loadimg_ok[0] + touch_pos_loadimg_ok[2])
								&& y >= touch_pos_loadimg_ok[1]
								&& y <= (touch_pos_loadimg_ok[1] + touch_pos_loadimg_ok[3])
				)
				{
					if ( nImageSelect != IMAGE_NONE && imgFocus[nImageSelect % IMG_VIEW_MAX] != null )
					{
			        		bSelectHit = true;
						nSelectHit = OK;
					}
				}
				else if ( nSelectHit == OK )
				{
			        	bSelectHit = false;
			        	nSelectHit = NONE;
				}
				
				if (
							nSelectHit == EXIT
								&& x >= touch_pos_loadimg_exit[0]
								&& x <= (touch_pos_loadimg_exit[0] + touch_pos_loadimg_exit[2])
								&& y >= touch_pos_loadimg_exit[1]
								&& y <= (touch_pos_loadimg_exit[1] + touch_pos_loadimg_exit[3])
				)
				{
			        	bSelectHit = true;
					nSelectHit = EXIT;
				}
				else if ( nSelectHit == EXIT )
				{
			        	bSelectHit = false;
					nSelectHit = NONE;
				}
				
				if (
							nSelectHit == RETURN
								&& x >= touch_pos_loadimg_back[0]
								&& x <= (touch_pos_loadimg_back[0] + touch_pos_loadimg_back[2])
								&& y >= touch_pos_loadimg_back[1]
								&& y <= (touch_pos_loadimg_back[1] + touch_pos_loadimg_back[3])
				)
			    {
						bSelectHit = true;
				    	nSelectHit = RETURN;
				}
				else if ( nSelectHit == RETURN )
				{
				         bSelectHit = false;
				         nSelectHit = NONE;
				}
	
				// The left arrow mark is checked against the first page only, while the right
				// arrow also waits for loading to finish.
				if (
							bLeft
							&& x >= touch_pos_loadimg_left[0]
							&& x <= (touch_pos_loadimg_left[0] + touch_pos_loadimg_left[2])
							&& y >= touch_pos_loadimg_left[1]
							&& y <= (touch_pos_loadimg_left[1] + touch_pos_loadimg_left[3])
				)
			    {
					if (!ImageFunctions.ImageList.IsFirstPage())
					{
					   	bLeft = true;
					}
			    }
			    else if ( bLeft && !ImageFunctions.ImageList.IsFirstPage() )
			    {
				   	bLeft = false;
			    } 
	
				if (
								bRight
								&& x >= touch_pos_loadimg_right[0]
								&& x <= (touch_pos_loadimg_right[0] + touch_pos_loadimg_right[2])
								&& y >= touch_pos_loadimg_right[1]
								&& y <= (touch_pos_loadimg_right[1] + touch_pos_loadimg_right[3])
				)
				{
					if (!ImageFunctions.ImageList.IsLastPage() && !ImageFunctions.ImageList.IsLoading())
					{
				    	bRight = true;
					}
			    }
				else if ( bRight && !ImageFunctions.ImageList.IsLastPage() && !ImageFunctions.ImageList.IsLoading() )
				{
				    	bRight = false;
				}
				break;
		}
	}
	
	/**
	 * Touch up performs the marked actions. On the theme screen it leaves, starts a game with a
	 * bundled photo, opens the picture screen or steps nPhotoNum. On the picture screen it
	 * confirms, goes back, turns the page or starts a double-tapped game.
	 */
	public void pointerReleased(int x, int y)
	{
		if(1 == nExitPopStats)
		{
			// Releasing on yes or no confirms that choice. A release outside both buttons leaves
			// the popup open.
			if (
					x >= touch_pos_popup_yes[0]
						&& x <= (touch_pos_popup_yes[0] + touch_pos_popup_yes[2])
						&& y >= touch_pos_popup_yes[1]
						&& y <= (touch_pos_popup_yes[1] + touch_pos_popup_yes[3])
					)
			{
				m_nYes_No = 0;
				// A popup tap sets yes or no, then reuses the KeyPressed(ct.FIRE) confirm path.
				KeyPressed(ct.FIRE);
			}
			else if (
							x >= touch_pos_popup_no[0]
									&& x <= (touch_pos_popup_no[0] + touch_pos_popup_no[2])
									&& y >= touch_pos_popup_no[1]
									&& y <= (touch_pos_popup_no[1] + touch_pos_popup_no[3])
					)
			{
				m_nYes_No = 1;
				KeyPressed(ct.FIRE);
			}
		return;
		}
		switch(nThemeState)
	  	{
		case ct.THEME_SELECT:
			if ( MAIN == nSelectHit ) // MAIN 선택
			{
				nSelectHit = NONE;
				 ct.nState = ct.BEFORE_MAIN_MENU;
				bSelectHit = false;
			}
			if ( EXIT == nSelectHit ) // EXIT 선택
			{
				bSelectHit = false;
				 ct.nState = ct.GAME_EXIT;
			} 
			// nPhotoNum picks the bundled photo, and ct.BEFORE_GAME is written right after.
			if ( bImageSelect )
			{
				if ( nPhotoNum == 1 )
				{ 		
					 imgPhoto_Back = imgPhoto_1;
				}
				else if( nPhotoNum == 2 )
				{		
					 imgPhoto_Back = imgPhoto_2;
				}
				 else if ( nPhotoNum == 3 )
				{
						imgPhoto_Back = imgPhoto_3;
				}
				 bImageSelect = false;
				ct.nState = ct.BEFORE_GAME;
			}
			if ( bLoadSelect )
			{
				bLoadSelect = false;
				nThemeState = LOAD_IMAGE;
				System.out.println("--------NEXT : LOAD_IMAGE");
			}
			// Arrows step nPhotoNum on release with the same wrap as the keys: LEFT at 1 gives 3,
			// and RIGHT at 3 gives 1.
			if ( bLeft )
			{
				bLeft = false;
				if ( nPhotoNum == 1 )
				{
					nPhotoNum = PHOTO_MAX;
				}
				else
				{
					nPhotoNum--;
				}
			}
			if ( bRight )
			{
				bRight = false;
				if ( nPhotoNum == PHOTO_MAX )
				{
					nPhotoNum = 1;
				}
				else
				{
					nPhotoNum++;
				}
			}
			break;
			
			case ct.IMAGE_SELECT:
			if ( OK == nSelectHit )
			{
				nSelectHit = NONE;
				 bSelectHit = false;
			
				// An OK with no loaded focus image is dropped and the screen stays as it is.
				if ( nImageSelect == IMAGE_NONE || imgFocus[nImageSelect % IMG_VIEW_MAX] == null )
				{
					break;
				}
				if (nImageSelect != IMAGE_NONE)
				{
					for(int im = 0; im < IMG_VIEW_MAX; im++)
					{
					 	bImage[im] = false;
					}
					imgPhoto_Back = ImageFunctions.createImage(PUZZLE_SIZE_X, PUZZLE_SIZE_Y, true, strImg[nImageSelect % IMG_VIEW_MAX]);
					nImageSelect = IMAGE_NONE;
			 
					if (imgPhoto_Back != null)
					{
						ct.nState = ct.BEFORE_GAME;
					}
				}
			}
			if ( RETURN == nSelectHit )
			{
				// This touch path is the only place m_bBACK2LOAD is set, so the next Init restores
				// the previous theme choice.
				m_bBACK2LOAD = true;
				nSelectHit = NONE;
				bSelectHit = false;
				ct.nState = ct.BEFORE_THEME_MENU;
			}
			// Page back: move nine pictures back, then snap to the page's first slot. For example,
			// 13 becomes 4, snaps to 0, and the page changes from 1 to 0.
			if ( bLeft && !ImageFunctions.ImageList.IsFirstPage() && !ImageFunctions.ImageList.IsLoading())
			{
				bLeft = false;
				int nTmpPage = 0;
				nImageSelect -= IMG_VIEW_MAX;
				if ( nImageSelect < 0 )
				{
					nImageSelect = 0;
				}
				
				nImageSelect = nImageSelect / IMG_VIEW_MAX * IMG_VIEW_MAX;	// 페이지의 첫 칸으로 맞춤
				nTmpPage = nImageSelect / IMG_VIEW_MAX;
				if ( nTmpPage != nPage )
				{
					nPage = nTmpPage;
					SetCamImage(nPage);
				}
			 
			}
			// Page forward: move nine pictures on, clamp to the last picture, then snap to the
			// page start. With nLastImg 15, 4 becomes 13 and snaps to 9 on page 1. From 10, 19
			// clamps to 14 and snaps to 9, the same page, so nothing reloads.
			if ( bRight && !ImageFunctions.ImageList.IsLastPage() && !ImageFunctions.ImageList.IsLoading())
			{
				bRight = false;
				int nTmpPage = 0;
				nImageSelect += IMG_VIEW_MAX;
				if ( nLastImg <= nImageSelect )
				{
					nImageSelect = nLastImg - 1; 
				}
				
				nImageSelect = nImageSelect / IMG_VIEW_MAX * IMG_VIEW_MAX; 
				nTmpPage = nImageSelect / IMG_VIEW_MAX;
				if ( nTmpPage != nPage )
				{
					nPage = nTmpPage;
					SetCamImage(nPage);
				}
			}
			// Double tap: builds the full-size picture from the selected slot's file name. The
			// game starts only when the image was created.
			if ( bGameStart )
			{
				for(int im = 0; im < IMG_VIEW_MAX; im++)
				{
					bImage[im] = false;
				}
				System.out.println("게임 스타트");
				bGameStart = false;
				imgPhoto_Back = ImageFunctions.createImage(PUZZLE_SIZE_X, PUZZLE_SIZE_Y, true, strImg[nImageSelect % IMG_VIEW_MAX]);
				nImageSelect = IMAGE_NONE;
				if ( imgPhoto_Back != null )
				{
					ct.nState = ct.BEFORE_GAME;
				}
			}
			break;
		}
	}
	/**
	 * Dims the screen with grey lines on even rows 0 to 428, then draws a framed white box with
	 * the question and the yes/no buttons. m_nYes_No shifts each button's source x by 53 in
	 * opposite directions, so the chosen button is drawn pressed and the other normal.
	 */
	public void ExitPopDraw(Graphics g)
	{
	
		g.setColor(100,100, 100);
		for(int loop = 0;loop < 430;loop+=2)
		{
			g.drawLine(0,loop,240,loop);
		}
		g.setColor(255, 255,255);

		g.fillRect(18,115,201, 134);
		g.setColor(0, 0,0);

		g.drawRect(19,116,198, 131);
		ohG.DrawImage(g,120,160,imgPopText,0,84,150,17, Graphics.VCENTER | Graphics.HCENTER);
		ohG.DrawImage(g,70,200,imgbutton,53 * (1 - m_nYes_No),90,53,29, Graphics.VCENTER | Graphics.HCENTER);
		ohG.DrawImage(g,167,200,imgbutton,53 * (m_nYes_No),90,53,29, Graphics.VCENTER | Graphics.HCENTER);
		ohG.DrawImage(g,70,200,imgPopText,56 +  23 * (m_nYes_No)  ,39,23,10, Graphics.VCENTER | Graphics.HCENTER);
		ohG.DrawImage(g,167,200,imgPopText,103 + 16 * (m_nYes_No)  ,39,17,10, Graphics.VCENTER | Graphics.HCENTER);
	}
	/**
	 * Draws the theme screen from the current flags: the orange backing behind the chosen tile,
	 * both tiles and labels, and the preview for nPhotoNum. It then draws the arrows, the load and
	 * play buttons, and the small main and exit buttons. Pressed looks come from touch flags and,
	 * for keyboard focus, from nMenuState while bMenuState is true.
	 */
	public void ThemeDraw(Graphics g)
	{
		g.setColor(245,187,75);
		if ( nThemeSelect == THEME_1 ) 
		{
		  	g.fillRect(19,52,75, 75);
		  	ohG.DrawImage(g, THEME_POSITION_1_X, THEME_POSITION_Y,imgMenuText2,THEME_ON_X,THEME_ON_Y,THEME_OFF_WIDTH,THEME_OFF_HEIGHT, 0);
					ohG.DrawImage(g, NUM_1_POS_X, NUM_1_POS_Y,imgMenuText2,NUM_1_X+NUM_ORANGE,NUM_1_Y,NUM_1_WIDTH,NUM_1_HEIGHT, 0);
		}
		else if(nThemeSelect == THEME_2)
		{
	    		g.fillRect(139,52,75, 75);
		  	ohG.DrawImage(g, THEME_POSITION_2_X, THEME_POSITION_Y,imgMenuText2,THEME_ON_X,THEME_ON_Y,THEME_OFF_WIDTH,THEME_OFF_HEIGHT, 0);
					ohG.DrawImage(g, NUM_2_POS_X, NUM_2_POS_Y,imgMenuText2,NUM_2_X+NUM_ORANGE,NUM_2_Y,NUM_2_WIDTH,NUM_2_HEIGHT, 0);
		}
		g.setColor(255,255,255);
		g.fillRect(22,55,69, 69);
		g.setColor(0,0,0);
		g.drawRect(24,57,64, 64);
		g.setColor(255,255,255);
		g.fillRect(142,55,69, 69);
		g.setColor(0,0,0);
		g.drawRect(144,57,64, 64);

		g.drawImage(imgPhoto_1_re, THEME_PHOTO_1_X, THEME_PHOTO_1_Y, 0);
		g.drawImage(imgPhoto_2_re, THEME_PHOTO_2_X, THEME_PHOTO_1_Y, 0);
	
		ohG.DrawImage(g, THEME_POSITION_1_X, THEME_POSITION_Y,imgMenuText2,THEME_OFF_X ,THEME_OFF_Y,THEME_OFF_WIDTH,THEME_OFF_HEIGHT, 0);
		ohG.DrawImage(g, NUM_1_POS_X, NUM_1_POS_Y,imgMenuText2,NUM_1_X,NUM_1_Y,NUM_1_WIDTH,NUM_1_HEIGHT, 0);
		ohG.DrawImage(g, THEME_POSITION_2_X, THEME_POSITION_Y,imgMenuText2,THEME_OFF_X ,THEME_OFF_Y,THEME_OFF_WIDTH,THEME_OFF_HEIGHT, 0);
		ohG.DrawImage(g, NUM_2_POS_X, NUM_2_POS_Y,imgMenuText2,NUM_2_X,NUM_2_Y,NUM_2_WIDTH,NUM_2_HEIGHT, 0);

		if( bThemeSelect)
		{
			g.setColor(245,187,75);
			// Nested squares: the 108 px orange frame when focused, a 102 px white square and a 98
			// px black square. The 96x96 preview at (72,158) then leaves a 1 px black edge.
			g.fillRect(66,152, 108, 108);
		}

		g.setColor(255,255,255);
		g.fillRect(69,155,102, 102);
		g.setColor(0,0,0);
		g.fillRect(71,157,98, 98);
	
		if( nPhotoNum == 1)
		{
			g.drawImage(imgPhoto_1_re2, 72, 158, 0);
		}
		else if(nPhotoNum == 2)
		{
			g.drawImage(imgPhoto_2_re2, 72, 158, 0);
		}
		else if(nPhotoNum == 3)
		{
			g.drawImage(imgPhoto_3_re2, 72, 158, 0);
		}
		// Each arrow draws its pressed button and arrow while its flag is set, and the normal pair
		// otherwise.
		if(bLeft)
		{
		  	ohG.DrawImage(g, CONTROL_BUTTON_POS_1_X, CONTROL_BUTTON_POS_1_Y,imgCButton,CONTROL_BUTTON_OFF_WIDTH,CONTROL_BUTTON_OFF_Y,CONTROL_BUTTON_OFF_WIDTH,CONTROL_BUTTON_OFF_HEIGHT, 0);	
			ohG.DrawImage(g, CONTROL_ARROW_POS_LEFT_X, CONTROL_ARROW_POS_LEFT_Y,imgCButton,CONTROL_ARROW_ON_LEFT_X,CONTROL_ARROW_OFF_LEFT_Y,CONTROL_ARROW_OFF_LEFT_WIDTH,CONTROL_ARROW_OFF_LEFT_HEIGHT, 0);	
		}
		else
		{
		  	ohG.DrawImage(g, CONTROL_BUTTON_POS_1_X, CONTROL_BUTTON_POS_1_Y,imgCButton,CONTROL_BUTTON_OFF_X,CONTROL_BUTTON_OFF_Y,CONTROL_BUTTON_OFF_WIDTH,CONTROL_BUTTON_OFF_HEIGHT, 0);	
			ohG.DrawImage(g, CONTROL_ARROW_POS_LEFT_X, CONTROL_ARROW_POS_LEFT_Y,imgCButton,CONTROL_ARROW_OFF_LEFT_X,CONTROL_ARROW_OFF_LEFT_Y,CONTROL_ARROW_OFF_LEFT_WIDTH,CONTROL_ARROW_OFF_LEFT_HEIGHT, 0);
		}																												
		if(bRight)
		{
		  	ohG.DrawImage(g, CONTROL_BUTTON_POS_2_X, CONTROL_BUTTON_POS_2_Y, imgCButton,CONTROL_BUTTON_OFF_WIDTH,CONTROL_BUTTON_OFF_Y,CONTROL_BUTTON_OFF_WIDTH,CONTROL_BUTTON_OFF_HEIGHT, 0);
			ohG.DrawImage(g,CONTROL_ARROW_POS_RIGHT_X, CONTROL_ARROW_POS_RIGHT_Y,imgCButton,CONTROL_ARROW_ON_RIGHT_X,CONTROL_ARROW_OFF_RIGHT_Y,CONTROL_ARROW_OFF_RIGHT_WIDTH,CONTROL_ARROW_OFF_RIGHT_HEIGHT, 0);
		}
		else
		{
		  	ohG.DrawImage(g, CONTROL_BUTTON_POS_2_X, CONTROL_BUTTON_POS_2_Y, imgCButton,CONTROL_BUTTON_OFF_X,CONTROL_BUTTON_OFF_Y,CONTROL_BUTTON_OFF_WIDTH,CONTROL_BUTTON_OFF_HEIGHT, 0);
		  ohG.DrawImage(g,CONTROL_ARROW_POS_RIGHT_X, CONTROL_ARROW_POS_RIGHT_Y,imgCButton,CONTROL_ARROW_OFF_RIGHT_WIDTH,CONTROL_ARROW_OFF_RIGHT_Y,CONTROL_ARROW_OFF_RIGHT_WIDTH,CONTROL_ARROW_OFF_RIGHT_HEIGHT, 0);
		}

		if(bLoadSelect)
		{
		  	ohG.DrawImage(g,120,BUTTON_POSITION2,imgbutton,0,BUTTON_OFF_HEIGHT,BUTTON_OFF_WIDTH,BUTTON_OFF_HEIGHT, Graphics.HCENTER);
			ohG.DrawImage(g,120,LOAD_POSITION,imgMenuText2,0,0,LOAD_OFF_WIDTH,LOAD_OFF_HEIGHT, Graphics.HCENTER);
		}
		else
		{
		  	ohG.DrawImage(g,120,BUTTON_POSITION2,imgbutton,0,0,BUTTON_OFF_WIDTH,BUTTON_OFF_HEIGHT, Graphics.HCENTER);
			ohG.DrawImage(g,120,LOAD_POSITION,imgMenuText2,0,LOAD_OFF_HEIGHT,LOAD_OFF_WIDTH,LOAD_OFF_HEIGHT, Graphics.HCENTER);
		}

		// Keyboard focus on LOAD redraws the load label in its highlighted form over the one drawn
		// above.
		if(bLoadState) 
		{
			if(nMenuState == LOAD)
			{
		    	ohG.DrawImage(g,120,LOAD_POSITION,imgMenuText2,0,LOAD_OFF_Y,LOAD_OFF_WIDTH,LOAD_OFF_HEIGHT, Graphics.HCENTER);
			}
		}
		
		if(bImageSelect)
		{
		  	ohG.DrawImage(g,120,BUTTON_POSITION,imgbutton,0,BUTTON_OFF_HEIGHT,BUTTON_OFF_WIDTH,BUTTON_OFF_HEIGHT, Graphics.HCENTER);
			ohG.DrawImage(g,120,PLAYGAME_POSITION,imgMenuText2,0,PLAYGAME_OFF_Y,PLAYGAME_OFF_WIDTH,PLAYGAME_OFF_HEIGHT, Graphics.HCENTER);
		}
		else
		{
		  	ohG.DrawImage(g,120,BUTTON_POSITION,imgbutton,0,0,BUTTON_OFF_WIDTH,BUTTON_OFF_HEIGHT, Graphics.HCENTER);
			ohG.DrawImage(g,120,PLAYGAME_POSITION,imgMenuText2,0,62,PLAYGAME_OFF_WIDTH,PLAYGAME_OFF_HEIGHT, Graphics.HCENTER);
		}

		if(bMenuState)
		{
			if(nMenuState == PLAY)
			{
		    	ohG.DrawImage(g,120,PLAYGAME_POSITION,imgMenuText2,0,PLAYGAME_OFF_Y,PLAYGAME_OFF_WIDTH,PLAYGAME_OFF_HEIGHT, Graphics.HCENTER);
			}
		}

		if(bSelectHit && MAIN == nSelectHit) // MAIN 선택
		{
		  	ohG.DrawImage(g,BUTTON_SMALL_MAIN_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
			ohG.DrawImage(g,MAIN_TEXT_POS_X,MAIN_TEXT_POS_Y,imgMiniText,45,MAIN_TEXT_Y,29,MAIN_TEXT_HEIGHT, 0);
		}
		else
		{
		  	ohG.DrawImage(g,BUTTON_SMALL_MAIN_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_X,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
			ohG.DrawImage(g,MAIN_TEXT_POS_X,MAIN_TEXT_POS_Y,imgMiniText,MAIN_TEXT_X,MAIN_TEXT_Y,29,MAIN_TEXT_HEIGHT, 0);
		}
		if(bMenuState)
		{
			if(nMenuState == MAIN)
			{
		    	ohG.DrawImage(g,MAIN_TEXT_POS_X,MAIN_TEXT_POS_Y,imgMiniText,45,MAIN_TEXT_Y,29,MAIN_TEXT_HEIGHT, 0);
			}
		}

		if(bSelectHit && EXIT == nSelectHit) // EXIT 선택
	 	{
		  	ohG.DrawImage(g,BUTTON_SMALL_EXIT_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
			ohG.DrawImage(g,EXIT_TEXT_POS_X,EXIT_TEXT_POS_Y,imgMiniText,45,42,EXIT_TEXT_WIDTH,11, 0);
		}
		else
		{
		  	ohG.DrawImage(g,BUTTON_SMALL_EXIT_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_X,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
			ohG.DrawImage(g,EXIT_TEXT_POS_X,EXIT_TEXT_POS_Y,imgMiniText,EXIT_TEXT_X,42,EXIT_TEXT_WIDTH,11, 0);
		}
		if(bMenuState)
		{
			if(nMenuState == EXIT)
			{
		    ohG.DrawImage(g,EXIT_TEXT_POS_X,EXIT_TEXT_POS_Y,imgMiniText,45,42,EXIT_TEXT_WIDTH,11, 0);
			}
		}
	}

	/**
	 * Draws the picture screen and builds at most one grid thumbnail per call, so a page fills
	 * over several frames. It relies on ImageList and on the arrays from ImageSelectInit and
	 * SetCamImage.
	 */
	public void DrawImageSelect(Graphics g)
	{
	  	g.drawImage(imgMenuBg, 0, 0, 0);
	  	g.drawImage(imgBackSelect,slot_bk_x,slot_bk_y, 0);
	
		for(int j = 0; j < 3; j++)
		{
			for( int i = 0; i < 3; i++)
			{
				g.setColor(104,104,104);
		    	// Grey frame 59x91, then a white 55x87 box inset by 2 px. GetSelectedSlotIndex
		    	// tests the white box.
		    	g.fillRect(slot_bk_x + SELECT_BOX_GAP_X + i * 63 ,slot_bk_y + SELECT_BOX_GAP_Y + j * 98, SELECT_BOX_WIDTH+SELECT_BOX_GAP_X,SELECT_BOX_HEIGHT+SELECT_BOX_GAP_X);
				g.setColor(255,255,255);
		       		g.fillRect(slot_bk_x + SELECT_BOX_GAP_X + i * 63 + SELECT_BOX_GAP_X/2 ,slot_bk_y + SELECT_BOX_GAP_Y + j * 98 + SELECT_BOX_GAP_X/2, SELECT_BOX_WIDTH,SELECT_BOX_HEIGHT);
			}
		}
		

		if(bSelectHit && EXIT == nSelectHit) // EXIT 선택
		{
			ohG.DrawImage(g,BUTTON_SMALL_EXIT_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
			ohG.DrawImage(g,EXIT_TEXT_POS_X,EXIT_TEXT_POS_Y,imgMiniText,45,42,EXIT_TEXT_WIDTH,11, 0);
		}
		
		else
		{
		  	ohG.DrawImage(g,BUTTON_SMALL_EXIT_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_X,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
			ohG.DrawImage(g,EXIT_TEXT_POS_X,EXIT_TEXT_POS_Y,imgMiniText,EXIT_TEXT_X,42,EXIT_TEXT_WIDTH,11, 0);
		}
		
		if(bSelectHit && RETURN == nSelectHit) // RETURN  선택
		{
			ohG.DrawImage(g,BUTTON_SMALL_EXIT_POSITION_X_2,BUTTON_SMALL_EXIT_POSITION_Y_2,imgbutton,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
			ohG.DrawImage(g,RETURN_IMG_POS_X,RETURN_IMG_POS_Y,imgRe,0,RETURN_IMG_HEIGHT,RETURN_IMG_WIDTH,RETURN_IMG_HEIGHT, 0);
		}
		else
		{
		  	ohG.DrawImage(g,BUTTON_SMALL_EXIT_POSITION_X_2,BUTTON_SMALL_EXIT_POSITION_Y_2,imgbutton,BUTTON_SMALL_OFF_X,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
			ohG.DrawImage(g,RETURN_IMG_POS_X,RETURN_IMG_POS_Y,imgRe,0,0,RETURN_IMG_WIDTH,RETURN_IMG_HEIGHT, 0);
		}

		int imageX = 54;
		int imageY = 97;
		// An arrow draws enabled only when ImageList reports a page in that direction and no page
		// is loading. Otherwise it draws from a different spot in imgCButton and ignores bLeft or
		// bRight.
		if(	!ImageFunctions.ImageList.IsFirstPage()
			&& !ImageFunctions.ImageList.IsLoading())
		{
			if(bLeft )
			{
				ohG.DrawImage(g,CONTROL_BUTTON_POS_1_X_2,CONTROL_BUTTON_POS_1_Y_2,imgCButton,CONTROL_BUTTON_OFF_WIDTH_2,CONTROL_BUTTON_OFF_Y_2,CONTROL_BUTTON_OFF_WIDTH_2,CONTROL_BUTTON_OFF_HEIGHT_2, 0);	
				ohG.DrawImage(g,CONTROL_ARROW_POS_LEFT_X_2,CONTROL_ARROW_POS_LEFT_Y_2,imgCButton,CONTROL_ARROW_ON_LEFT_X_2,CONTROL_ARROW_OFF_LEFT_Y_2,CONTROL_ARROW_OFF_LEFT_WIDTH_2,CONTROL_ARROW_OFF_LEFT_HEIGHT_2, 0);	
			}
			else
			{
				ohG.DrawImage(g,CONTROL_BUTTON_POS_1_X_2,CONTROL_BUTTON_POS_1_Y_2,imgCButton,CONTROL_BUTTON_OFF_X_2,CONTROL_BUTTON_OFF_Y_2,CONTROL_BUTTON_OFF_WIDTH_2,CONTROL_BUTTON_OFF_HEIGHT_2, 0);	
				ohG.DrawImage(g,CONTROL_ARROW_POS_LEFT_X_2,CONTROL_ARROW_POS_LEFT_Y_2,imgCButton,CONTROL_ARROW_OFF_LEFT_X_2,CONTROL_ARROW_OFF_LEFT_Y_2,CONTROL_ARROW_OFF_LEFT_WIDTH_2,CONTROL_ARROW_OFF_LEFT_HEIGHT_2, 0);
			}
		}
		else
		{
		  	ohG.DrawImage(g,CONTROL_BUTTON_POS_1_X_2,CONTROL_BUTTON_POS_1_Y_2,imgCButton,CONTROL_BUTTON_OFF_X_2,CONTROL_BUTTON_OFF_Y_2,CONTROL_BUTTON_OFF_WIDTH_2,CONTROL_BUTTON_OFF_HEIGHT_2, 0);
			ohG.DrawImage(g,CONTROL_ARROW_POS_LEFT_X_2,CONTROL_ARROW_POS_LEFT_Y_2,imgCButton,CONTROL_ARROW_OFF_LEFT_X_2 + 44,CONTROL_ARROW_OFF_LEFT_Y_2,CONTROL_ARROW_OFF_LEFT_WIDTH_2,CONTROL_ARROW_OFF_LEFT_HEIGHT_2, 0);
		}	
																										
		if( !ImageFunctions.ImageList.IsLastPage()
			&& !ImageFunctions.ImageList.IsLoading())
		{
			if(bRight)
			{
				ohG.DrawImage(g,CONTROL_BUTTON_POS_2_X_2,CONTROL_BUTTON_POS_2_Y_2, imgCButton,CONTROL_BUTTON_OFF_WIDTH_2,CONTROL_BUTTON_OFF_Y_2,CONTROL_BUTTON_OFF_WIDTH_2,CONTROL_BUTTON_OFF_HEIGHT_2, 0);
				ohG.DrawImage(g,CONTROL_ARROW_POS_RIGHT_X_2,CONTROL_ARROW_POS_RIGHT_Y_2,imgCButton,CONTROL_ARROW_ON_RIGHT_X,CONTROL_ARROW_OFF_RIGHT_Y_2,CONTROL_ARROW_OFF_LEFT_WIDTH_2,CONTROL_ARROW_OFF_RIGHT_HEIGHT_2, 0);
			}
			else
			{
				ohG.DrawImage(g,CONTROL_BUTTON_POS_2_X_2,CONTROL_BUTTON_POS_2_Y_2, imgCButton,CONTROL_BUTTON_OFF_X_2,CONTROL_BUTTON_OFF_Y_2,CONTROL_BUTTON_OFF_WIDTH_2,CONTROL_BUTTON_OFF_HEIGHT_2, 0);
				ohG.DrawImage(g,CONTROL_ARROW_POS_RIGHT_X_2,CONTROL_ARROW_POS_RIGHT_Y_2,imgCButton,CONTROL_ARROW_OFF_RIGHT_WIDTH_2,CONTROL_ARROW_OFF_RIGHT_Y_2,CONTROL_ARROW_OFF_LEFT_WIDTH_2,CONTROL_ARROW_OFF_RIGHT_HEIGHT_2, 0);
			}
		}
		else
		{
	  		ohG.DrawImage(g,CONTROL_BUTTON_POS_2_X_2,CONTROL_BUTTON_POS_2_Y_2, imgCButton,CONTROL_BUTTON_OFF_X_2,CONTROL_BUTTON_OFF_Y_2,CONTROL_BUTTON_OFF_WIDTH_2,CONTROL_BUTTON_OFF_HEIGHT_2, 0);
			ohG.DrawImage(g,CONTROL_ARROW_POS_RIGHT_X_2,CONTROL_ARROW_POS_RIGHT_Y_2,imgCButton,CONTROL_ARROW_OFF_RIGHT_WIDTH_2 * 5,CONTROL_ARROW_OFF_RIGHT_Y_2,CONTROL_ARROW_OFF_LEFT_WIDTH_2,CONTROL_ARROW_OFF_RIGHT_HEIGHT_2, 0);
		}
				// Thumbnails load one slot per frame, so the screen keeps redrawing while a page
				// fills. nDrawCount is the next slot to fill. It only advances when both imgResize
				// and imgFocus are built, so after a failure the same slot is tried again next
				// frame with whatever index GetNext() returns. A null file name or an already
				// filled slot ends the page by setting nDrawCount to MAX_ENTRY_PER_PAGE.
				if ( nDrawCount < ImageFunctions.ImageList.MAX_ENTRY_PER_PAGE )
				{
						// si indexes this page's arrays. idx is the ImageList position passed to
						// GetFileName and SetLoadFail.
						int idx, si;
						si = nDrawCount;
						idx = ImageFunctions.ImageList.GetNext();
						String fname = ImageFunctions.ImageList.GetFileName(idx);
						System.out.println("[DrawImageSelect] Slot index :" + si);
						System.out.println("[DrawImageSelect] Image index :" + idx);	
						System.out.println("[DrawImageSelect] fname :" + fname);		
						if ( fname != null && imgResize[si] == null )
						{
							if (!ImageFunctions.CheckImageQuota(fname) )
							{
								imgResize[si] = null;
								imgFocus[si] = null;
								ImageFunctions.ImageList.SetLoadFail(idx);	
								System.out.println("[DrawImageSelect] >>> Quota not accepted : Go to Next index");
							}
							else
							{
									try
									{
											strImg[si] = fname;
											System.out.println("[DrawImageSelect] Create image for imgResize[]");												
											// The thumbnail is built at the white-box size
											// (55x87), then rescaled to 87x87 for the focus view.
											// Both must succeed before the slot is counted.
											imgResize[si] = ImageFunctions.createImage(SELECT_BOX_WIDTH, SELECT_BOX_HEIGHT, true, strImg[si]);
											if ( imgResize[si] != null )	
											{
												System.out.println("[DrawImageSelect] Create image for imgFocus[" + si + "]");
												imgFocus[si] = ImageFunctions.rescaleImage(imgResize[si],SELECT_PHOTO_FOCUS,SELECT_PHOTO_FOCUS);
												if (imgFocus[si] == null)	
												{		
													imgResize[si] = null;
													ImageFunctions.ImageList.SetLoadFail(idx);								
													System.out.println("[DrawImageSelect] >>> Fail to create imgFocus[]:null");
												}
												else
												{
														nDrawCount++;
														System.out.println("[DrawImageSelect] Load success");
												}
												
											}
											else
											{
													ImageFunctions.ImageList.SetLoadFail(idx);																	
													System.out.println("[DrawImageSelect] >>> Fail to create imgResize[]:null");
											}
									}
									catch(Exception ex)
									{
											imgResize[si] = null;
											imgFocus[si] = null;
											ImageFunctions.ImageList.SetLoadFail(idx);
											System.out.println("@@@ Exception : [DrawImageSelect] =>" + ex.toString() + " " + ex.getMessage());
									}
									catch(Error err)
									{
											// Catching Error as well means an OutOfMemoryError
											// while decoding marks this file as failed and keeps
											// the menu running.
											imgResize[si] = null;
											imgFocus[si] = null;
											ImageFunctions.ImageList.SetLoadFail(idx);
											System.out.println("@@@ Error : [DrawImageSelect] =>" + err.toString() + " " + err.getMessage());																		
									}
							}
						}
						else
						{
							nDrawCount = ImageFunctions.ImageList.MAX_ENTRY_PER_PAGE;
						}
		
			}
			
			
			// 한 페이지를 다 읽으면 다음 페이지가 있는지 확인
			if(nDrawCount == ImageFunctions.ImageList.MAX_ENTRY_PER_PAGE )
			{
			 	// After a full page, the next file is decoded as a probe. IsLast starts true and
			 	// is cleared only when both the thumbnail and its rescale succeed, and the probe
			 	// images are then dropped. The extra increment below moves nDrawCount past
			 	// MAX_ENTRY_PER_PAGE, so neither block runs again until SetCamImage resets it.
			 	int idx = ImageFunctions.ImageList.GetNext();
			 	String fname = ImageFunctions.ImageList.GetFileName(idx);
			  	ImageFunctions.ImageList.IsLast = true;
			  	if ( fname != null && ImageFunctions.CheckImageQuota(fname) )
			  	{
					try
					{
							Image testimg1 = ImageFunctions.createImage(SELECT_BOX_WIDTH, SELECT_BOX_HEIGHT, true, fname);
							if ( testimg1 != null )
							{
									Image testimg2 = ImageFunctions.rescaleImage(testimg1,SELECT_PHOTO_FOCUS,SELECT_PHOTO_FOCUS);
								if ( testimg2 != null )
							  	{
									ImageFunctions.ImageList.IsLast = false;
									System.out.println("[DrawImageSelect] =====> Check success : Next page exists");
								}
							}
					}
					catch(Exception ex)
					{
							System.out.println("@@@ Exception : [DrawImageSelect] for next page => " + ex.toString() + " " + ex.getMessage());
					}
					catch(Error err)
					{
							System.out.println("@@@ Error : [DrawImageSelect] for next page =>" + err.toString() + " " + err.getMessage());								
					}
				}
			 	// Called whatever the probe's result, so loading ends for this page even when the
			 	// probe fails.
			 	ImageFunctions.ImageList.LoadingDone();
			  	System.gc();
			  	
		  		nDrawCount++;
			}
			
			// Draws each built thumbnail at its slot, with i%3 as the column and i/3 as the row.
			for(int i = 0; i < ImageFunctions.ImageList.MAX_ENTRY_PER_PAGE; i++)
			{
				if(imgResize[i] != null)
				{
					imageX = slot_bk_x + SELECT_BOX_GAP_X + (i % 3) * 63 + SELECT_BOX_GAP_X/2;
					imageY = slot_bk_y + SELECT_BOX_GAP_Y + (i / 3) * 98 + SELECT_BOX_GAP_X/2;
					g.drawImage(imgResize[i], imageX , imageY, 0);
				}
			}
			
			if ( nImageSelect != IMAGE_NONE && null != imgFocus[nImageSelect % IMG_VIEW_MAX] )	
			{
				// Centre of the enlarged view: x is 54+65*column and y is 97+101*row. For example,
				// slot 5 (row 1, column 2) is centred at (184,198). An orange square 3 px wider on
				// each side is filled first as its border.
				imageX = (54 + 65 * (nImageSelect % IMG_VIEW_MAX % 3));
				imageY = (97 + (SELECT_BOX_POS_GAP2 + SELECT_PHOTO_FOCUS) * (nImageSelect % IMG_VIEW_MAX / 3));
				
				g.setColor(245,187,75);
				g.fillRect(imageX - imgFocus[nImageSelect % IMG_VIEW_MAX].getWidth() / 2 - 3,
				imageY - imgFocus[nImageSelect % IMG_VIEW_MAX].getHeight() / 2 - 3,
				imgFocus[nImageSelect % IMG_VIEW_MAX].getWidth() + 6,
				imgFocus[nImageSelect % IMG_VIEW_MAX].getHeight() + 6);
				 
				g.drawImage(imgFocus[nImageSelect % IMG_VIEW_MAX], imageX,
				imageY, Graphics.VCENTER | Graphics.HCENTER);
				
				// The OK button draws pressed or normal only while a focus image exists. Without
				// one, its label is drawn from imgMiniText2 instead.
				if(bSelectHit && OK == nSelectHit) // OK 선택
				{
					ohG.DrawImage(g,BUTTON_SMALL_MAIN_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
					ohG.DrawImage(g,OK_IMG_POS_X,OK_IMG_POS_Y,imgMiniText,45,56,24,11, 0);
				 }
					else 
					{
						ohG.DrawImage(g,BUTTON_SMALL_MAIN_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_X,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
						ohG.DrawImage(g,OK_IMG_POS_X,OK_IMG_POS_Y,imgMiniText,OK_IMG_X,56,24,11, 0);
					}
				 }
				 else
				{
					ohG.DrawImage(g,BUTTON_SMALL_MAIN_POSITION_X,BUTTON_SMALL_EXIT_POSITION_Y,imgbutton,BUTTON_SMALL_OFF_X,BUTTON_SMALL_OFF_Y,BUTTON_SMALL_OFF_WIDTH,BUTTON_SMALL_OFF_HEIGHT, 0);
					ohG.DrawImage(g,OK_IMG_POS_X,OK_IMG_POS_Y,imgMiniText2,OK_IMG_X,56,24,11, 0);
				}
	}
		/**
		 * Returns THEME_1 or THEME_2 once Init has run.
		 */
		public int GetTheme()
		{
	
		return ( nThemeSelect );
	}
	/**
	 * Null before LOAD_4 runs, and null after createImage fails in IMAGE_SELECT.
	 */
	public Image GetImage()
	{
		// Set by LOAD_4 or by a choice on either screen, and kept by both release methods.
		return ( imgPhoto_Back );
	}
	
	/**
	 * Starts loading page nPage. It clears every per-page array and resets nDrawCount so
	 * DrawImageSelect refills from slot 0, then positions ImageList at the page and marks it
	 * loading. IsFirst is true only for page 0, and IsLast stays true until DrawImageSelect's
	 * probe finds a following page. The parameter shadows the field, and callers assign the field
	 * first.
	 */
	public void SetCamImage(int nPage)
	{
		System.out.println("[SetCamImage] >>> Function start");
		System.out.println("[SetCamImage] Init data : PhotoImg[],imgResize[],imgResize2[],imgFocus[],strImg[]");
		for(int i = 0; i < IMG_VIEW_MAX; i++)
		{
			PhotoImg[i] = null;
			imgResize[i] = null;
			imgResize2[i] = null;
			imgFocus[i] = null;
			strImg[i] = null;
		}
		System.gc();
		nDrawCount = 0;
		ImageFunctions.ImageList.GetPageIndex(nPage, 0);
		ImageFunctions.ImageList.IsFirst = ( nPage == 0 );
		ImageFunctions.ImageList.IsLast = true;
		ImageFunctions.ImageList.LoadingStart();
		System.out.println("[SetCamImage] Current Index:" + ImageFunctions.ImageList.Index);
		System.out.println("[SetCamImage] >>> Function end");
	}
}
