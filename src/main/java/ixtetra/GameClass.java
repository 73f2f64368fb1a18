/*
 * Runs one vertically scrolling game screen: it loads images, builds object lists from the level's
 * byte grid, updates and draws them each frame, and turns key and touch input into player moves or
 * into choices on the game-over and level-complete menus. Every method shares the camera offsets
 * gameX and gameY, GAME_STATE, the menu focus and press flags, and the object vectors. initLevel
 * must run first, because it creates the vectors and images that init and startFromCheckPost rely
 * on. After that the host calls run and then paint each frame, and routes input to the pointer and
 * key methods.
 */
package ixtetra;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameClass {
/**
 * Owning canvas: it supplies screen size, save data, the random source, the rectangle-collision
 * helpers, image cropping and the midlet used for sound.
 */
BaseCanvas m_pBase;
Player player;
/**
 * Each image is loaded lazily, only while its field is null, so repeated loads reuse what is
 * already held. unloadGameOver and unloadImage null these fields so the memory can be freed.
 */
Image tileImage,baseimage ,bgBack,bgFront,board, levelComp, tryagainim
, playerImage, playerleft, playerright, playerleftjump, playerrightjump,garland, enemyKeta, enemyEel, enemyBug,enemyBeetle,enemyCrab,enemyCrab1,enemyMan,bridge,bullet
, menuSel, menuUnSel, nextSel, nextUnSel, retrySel,retryUnSel, selection, pixel,pareshonpole,akyonpole,actressonpole,polestand,akystandimage,akyleftimage,akyrightimage,cloud1,cloud2,cloud3;
/**
 * TW and TH are the tile size in pixels (24 each, set in init). gameX and gameY are the camera
 * offsets. no_col is written by both drawImageBackground and drawTiles. Because drawTiles runs
 * second in paint, shiftBackground reads the tile count width/TW+2.
 */
int TW, TH, incX, incY, col, gameX, gameY,  NO_OF_ROWS = 0, NO_OF_COLUMNS = 0,no_col, LEVEL;
int doorx1, doorx2, doory, levelCompY, menuY, menuW,bulletX,bulletY, lifeX, lifeY, lifeTextY,scoreX,scoreY;
/**
 * Index of the first coin inside the visible window, or -1. updateCoins sets it each run and
 * drawCoins advances it while painting.
 */
int coinIndex = -1;       
// Constants.STATE_GAME, STATE_GAME_OVER, STATE_LEVELCOMP, STATE_UPDATE while loading, or STATE_DEAD
int GAME_STATE;
int TOP_SHIFT_Y;
/**
 * Selected menu button, kept within 0..maxfocus. The game-over screen sets maxfocus to 1. The
 * level-complete screen sets it to 2 when a next level exists.
 */
int focus, maxfocus;
int levelCompScoreY, levelCompMenuY;
int LIVES;
int SCORE;
int STARS;
int counter;
/**
 * Last key or gesture. A touch press sets it to KEY_SELECT, a recognised drag sets it to a
 * direction, and release resets it to -11111, which matches no key compared here.
 */
int KEY_CODE;
/**
 * menuPress, nextPress and retryPress select the clicked button image. pressed gates drawing of
 * the selection frame. drawPlayer is false while run is updating.
 */
boolean menuPress, nextPress,retryPress,hasBullet,pressed,drawPlayer;
/**
 * Level grid indexed [row][column]. Zero is empty and any other value counts as solid in
 * isSolidTile. loadLevel zeroes the cells it turns into objects.
 */
public byte[][] gameArray = null;
Level_1_2 m_pLevel_1_2;

/**
 * Holds one of akystand, akyleft or akyright and chooses the image in drawAky.
 */
int akystate;
int akyx;
int akyy;
/**
 * Pixel position of the platform the figure is walking toward. updateAky snaps akyx and akyy to it
 * once the walk ends.
 */
int akytargetx;
int akytargety;
public static final int akystand = 1;
public static final int akyleft= 2;
public static final int akyright= 3;

/**
 * coinVector holds coins and stars in column order, and powervector holds crabs, men, checkpoints
 * and lives. blastVector holds effects, bulletVector holds shots, and countplane holds the
 * OBJECT_POWER_TAKEN cells in row-major order.
 */
Vector coinVector, powervector,blastVector,bulletVector,countplane;
/**
 * akycounter counts frames for updateAky's 150-frame timer. akystandposition indexes countplane
 * and counts down toward 0 as the figure climbs.
 */
int akycounter,akystandposition;
public GameClass(BaseCanvas base) {
	m_pBase = base;
}

/**
 * When true, setDead leaves LIVES unchanged.
 */
boolean hack = false;

/**
 * Levels 1 and 2 both reach the case that creates a Level_1_2. The vectors are created before init
 * because init calls startFromCheckPost, which empties them through unloadVector and would fail on
 * null vectors.
 */
public void initLevel(int level) {
	LEVEL = level;
	
	switch(LEVEL) {
	case 2:
		
		
	case 1:
		m_pLevel_1_2 = new Level_1_2();
		break;
	
	}
	
	coinVector = new Vector();
	blastVector = new Vector();
	powervector = new Vector();
	bulletVector = new Vector();
	countplane = new Vector();
	hasBullet = false;
	LIVES = Constants.MAX_LIFE;

	// Images are loaded before init so that the walking and tile images exist when play starts.
	loadImage();

	
	init(level);
}
/**
 * True while the figure walks from one platform to the next.
 */
boolean akymove;
/*starts the game */
int akyyposition;
/**
 * Resets per-run state and starts play. It is also the restart path, called as init(1) from both
 * menus. When no lives remain it refills lives and zeroes the base coin count, so a restart after
 * game over begins fresh.
 */
public void init(int level) {
System.out.println("init Start");
// The state stays at STATE_UPDATE until setup ends, so run matches none of its state cases and
// paint draws no overlay during loading.
GAME_STATE = Constants.STATE_UPDATE;
	if(LIVES <= 0) {
		LIVES = Constants.MAX_LIFE;
		m_pBase.GameCoins = 0;
	}
	 akystandposition=0;
	akymove=false;
	akyyposition=0;
	akycounter=1;
	// Makes the next run shift gameY by 50*36 = 1800 px once.
	gobackground=true;
	akystate=akystand;
	
	SCORE = 0;
	STARS = 0;
	LEVEL = level;
	KEY_CODE = -11111;
	col = 0;
	no_col = 0;
	focus = 0;
	maxfocus = 2; 
	counter = 0;
	TW = 24;
	TH = 24;
	// With TW and TH at 24, incX is 6 px and incY is 8 px per scroll step.
	incX = TW/4;
	incY = TH/3;
	menuPress = false;
	nextPress = false;
	retryPress = false;
	drawPlayer = false;
	// On key devices the selection frame shows at once. On touch devices it shows only after a tap
	// sets pressed.
	pressed = !m_pBase.isTouchDevice;
	
	// This must come before startFromCheckPost. It nulls the enemy and coin images, which
	// loadLevel then reloads through loadEnemy, and it also nulls both backgrounds, which are
	// reloaded just below.
	unloadGameOver();

	// The Player is created once and reused across restarts. Only unloadImage discards it.
	if(player == null){
		player = new Player(m_pBase);
	}
	// Starts at column 0, row 84 (y = 2016). This call sets NO_OF_ROWS and NO_OF_COLUMNS through
	// loadLevel, so it must precede the layout values computed from them below.
	startFromCheckPost(0*TW, 84*TH);
	
	try {
		if(bgBack == null) {
			bgBack = Image.createImage("/bg1_layer1.jpg");					
		}
	}catch (Exception e) {}
	try {
		if(bgFront == null) {
			bgFront = Image.createImage("/bg1_layer_1.jpg");					
		}
	}catch (Exception e) {}
	gameX = 0;
	// With 90 rows of 24 px the grid is 2160 px tall. On any screen shorter than that the test
	// fails and TOP_SHIFT_Y keeps its previous value, which starts at 0.
	if(m_pBase.height - NO_OF_ROWS * TH > 0) {
		TOP_SHIFT_Y = m_pBase.height - NO_OF_ROWS * TH;
	}
	gameY = TOP_SHIFT_Y;
	// With 10 columns, doorx2 = 240 - 16 = 224 and doorx1 = 174.
	doorx2 = (NO_OF_COLUMNS * TW) - TW*2/3;
	doorx1 = doorx2 - 50;
	// The overlay layout is derived from levelCompY. Game over uses menuY, and level complete uses
	// levelCompScoreY and levelCompMenuY.
	levelCompY = 140 + m_pBase.DIFF_Y/2;
	menuY = levelCompY+60;
	levelCompScoreY = levelCompY + SFont.CFONT_HEIGHT-2;
	levelCompMenuY = levelCompY + 81;
	   scoreX = 10;
	   scoreY=9;
	   bulletX=150; 
	   bulletY=1;
	   
	   lifeX = 180;
	   lifeY = 5;
	   lifeTextY = scoreY;	
	GAME_STATE = Constants.STATE_GAME;
	System.out.println("init End");
}

/**
 * A resource that fails to load is ignored and its field stays null. Later drawing of that image
 * then throws inside paint's catch or the draw methods' own catches.
 */
public void loadImage() {
	try {
		if(tileImage == null) {
			tileImage = Image.createImage("/maptile.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(playerImage == null) {
			playerImage = Image.createImage("/walk.png");					
		}
	}catch (Exception e) {}
	try {
		if(playerleft == null) {
			playerleft = Image.createImage("/playerleft.png");	
		}
	}catch (Exception e) {}
	try {
		if(baseimage == null) {
			baseimage = Image.createImage("/base.png");	
		}
	}catch (Exception e) {}
	
	
	try {
		if(playerright == null) {
			playerright = Image.createImage("/playerright.png");	
		}
	}catch (Exception e) {}
	try {
		if(playerleftjump == null) {
			playerleftjump = Image.createImage("/playerleftjump.png");	
		}
	}catch (Exception e) {}
	try {
		if(playerrightjump == null) {
			playerrightjump = Image.createImage("/playerrightjump.png");	
		}
	}catch (Exception e) {}
	
	try {
		if(bullet == null) {
			bullet = Image.createImage("/ball.png");					
		}
	}catch (Exception e) {}
	try {
		if(pareshonpole == null) {
			pareshonpole = Image.createImage("/pareshface.png");					
		}
	}catch (Exception e) {}
	try {
		if(cloud1 == null) {
			cloud1 = Image.createImage("/cloud1.png");	
			
		}
	}catch (Exception e) {}
	try {
		if(cloud2 == null) {
			cloud2 = Image.createImage("/cloud-2.png");	
			
		}
	}catch (Exception e) {}
	try {
		if(cloud3 == null) {
			cloud3 = Image.createImage("/cloud-3.png");	
			
		}
	}catch (Exception e) {}
	try {
		if(akyonpole == null) {
			akyonpole = Image.createImage("/akyface.png");					
		}
	}catch (Exception e) {}
	try {
		if(actressonpole == null) {
			actressonpole = Image.createImage("/actress.png");					
		}
	}catch (Exception e) {}
	try {
		if(polestand == null) {
			polestand = Image.createImage("/pole.png");					
		}
	}catch (Exception e) {}
	try {
		if(akystandimage == null) {
			akystandimage = Image.createImage("/akyimage.png");					
		}
	}catch (Exception e) {}
	try {
		if(akyleftimage == null) {
			akyleftimage = Image.createImage("/akyimageleft.png");					
		}
	}catch (Exception e) {}
	try {
		if(akyrightimage == null) {
			akyrightimage = Image.createImage("/akyimageright.png");					
		}
	}catch (Exception e) {}
	
}
/**
 * Loads the images for the crab, man and coin types only. Any other type loads nothing.
 */
public void loadEnemy(int type) {
	switch(type) {
	
	
	case Constants.OBJECT_CRAB:
		try {
			if(enemyCrab == null) {
				enemyCrab = Image.createImage("/crab.png");					
			}
			if(enemyCrab1 == null) {
				enemyCrab1 = Image.createImage("/crab1.png");					
			}
		}catch (Exception e) {}
		
		
	break;
	
	case Constants.OBJECT_MAN:
		try {
			if(enemyMan == null) {
				enemyMan = Image.createImage("/doga_w.png");					
			}
		}catch (Exception e) {}
		
	break;
	case Constants.OBJECT_COIN:
		try {
			if(garland == null) {
				garland = Image.createImage("/garland.png");					
			}
		}catch (Exception e) {}
	
	break;
	}
}

/**
 * menuW is the width of a button image and is used for layout and touch hit-tests. It is updated
 * only when an image is freshly loaded, and it falls back to 40 when the normal menu button fails
 * to load.
 */
public void loadGameOver() {
	try {
		if(board == null) {
			board = Image.createImage("/board.png");					
		}
	}catch (Exception e) {}
	try {
			if(tryagainim == null) {
			tryagainim = Image.createImage("/gameover.png");					
		}
	}catch (Exception e) {}
	try {
		if(menuSel == null) {
			menuSel = Image.createImage("/btn_menu_click.png");
			menuW = menuSel.getWidth();
		}
	}catch (Exception e) {}
	
	try {
		if(menuUnSel == null) {
			menuUnSel = Image.createImage("/btn_menu_nor.png");
			menuW = menuUnSel.getWidth();
		}
	}catch (Exception e) {
		menuW = 40;
	}
	try {
		if(retrySel == null) {
			retrySel = Image.createImage("/btn_reset_click.png");					
		}
	}catch (Exception e) {}
	try {
		if(retryUnSel == null) {
			retryUnSel = Image.createImage("/btn_reset_nor.png");					
		}
	}catch (Exception e) {}
	try {
		if(selection == null) {
			selection = Image.createImage("/selction.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(pixel == null) {
			pixel = Image.createImage("/pixel.png");					
		}
	}catch (Exception e) {}

}

/**
 * Loads the level-complete overlay and records progress. It raises levelUnlocked to LEVEL and the
 * best score for LEVEL when SCORE beats it, saving after each change. LEVEL must be at least 1 for
 * the bestScore index.
 */
public void loadLevelComp() {
	try {
		if(board == null) {
			board = Image.createImage("/board.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(menuSel == null) {
			menuSel = Image.createImage("/btn_menu_click.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(menuUnSel == null) {
			menuUnSel = Image.createImage("/btn_menu_nor.png");	
			menuW = menuUnSel.getWidth();
		}
	}catch (Exception e) {
		menuW = 40;
	}
	
	try {
		if(retrySel == null) {
			retrySel = Image.createImage("/btn_reset_click.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(retryUnSel == null) {
			retryUnSel = Image.createImage("/btn_reset_nor.png");					
		}
	}catch (Exception e) {}
	try {
		if(selection == null) {
			selection = Image.createImage("/selction.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(pixel == null) {
			pixel = Image.createImage("/pixel.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(levelComp == null) {
			levelComp = Image.createImage("/lvl_comp.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(nextSel == null) {
			nextSel = Image.createImage("/btn_next_click.png");					
		}
	}catch (Exception e) {}
	
	try {
		if(nextUnSel == null) {
			nextUnSel = Image.createImage("/btn_next_nor.png");					
		}
	}catch (Exception e) {}
	
	if(m_pBase.savedata.levelUnlocked < LEVEL) {
		m_pBase.savedata.levelUnlocked = LEVEL;
		m_pBase.savedata.saveParamsToDB(true);
	}
	
	if(m_pBase.savedata.bestScore[LEVEL-1] < SCORE) {
		m_pBase.savedata.bestScore[LEVEL-1] = SCORE;
		m_pBase.savedata.saveParamsToDB(true);
	}
}

/**
 * Drops the overlay, enemy, bridge and background images and asks for garbage collection.
 * loadGameOver, loadLevelComp, loadEnemy and init load them again on demand.
 */
public void unloadGameOver() {
	bgBack = null;
	bgFront = null;
	board = null;
	levelComp = null;
	menuSel = null; menuUnSel = null; retrySel = null; retryUnSel = null;
	selection = null;pixel = null;nextSel = null;nextUnSel = null;
	garland = null;enemyKeta = null; enemyEel = null;enemyBug = null;	enemyBeetle = null;
	enemyCrab=null;enemyMan=null;
	 bridge = null;
	 System.gc();
}
  
/**
 * Full teardown when leaving to the menu. Afterwards the vectors and player are null, so only
 * initLevel can start play again.
 */
public void unloadImage() {
	unloadVector();
	tileImage = null;
	bgBack = null;
	bgFront = null;bullet = null;unloadGameOver();
	player = null;
	m_pLevel_1_2 = null;
	// This also nulls the walking images, so loadImage in initLevel reloads them next time.
	playerImage = null;playerleft = null;playerright = null;playerrightjump = null;playerleftjump = null;playerleft = null;
	coinVector = null; powervector = null;blastVector = null; bulletVector = null; countplane=null;
	System.gc();
}
/**
 * Discards the grid and empties every object vector. All five vectors must be non-null here.
 */
public void unloadVector() {
	gameArray = null;
	while(coinVector.size() > 0) {
		coinVector.removeElement(coinVector.lastElement());
	}
	while(powervector.size() > 0) {
		powervector.removeElement(powervector.lastElement());
	}
	while(blastVector.size() > 0) {
		blastVector.removeElement(blastVector.lastElement());
	}
	while(bulletVector.size() > 0) {
		bulletVector.removeElement(bulletVector.lastElement());
	}
	countplane.removeAllElements();
	
	System.gc( );
}
/**
 * Resets the player at the checkpoint and places the camera so the checkpoint sits two tiles from
 * the left edge. With X = 0, gameX becomes 48. The object vectors are then rebuilt from the grid
 * that getlevel returns.
 */
public void startFromCheckPost(int X, int Y) {
	player.checkX = X;
	player.checkY = Y;
	player.reset(player.checkX, player.checkY);
	gameX = (2*TW) - player.checkX;
	unloadVector();
	loadLevel(LEVEL);
}

/**
 * Only level 1 is handled. Any other level leaves gameArray as unloadVector left it, null, and
 * skips object building.
 */
public void loadLevel(int level) {
	
	switch(level) {
		case 1: 
			NO_OF_ROWS = 90;
			NO_OF_COLUMNS = 10;
			if(m_pLevel_1_2 == null) {
				m_pLevel_1_2 = new Level_1_2();
			}
			gameArray = m_pLevel_1_2.getlevel(level);
		break;
	
	}
	
	// Column-major pass, so coinVector ends up sorted by indexX, which getCoinIndex's binary
	// search depends on.
	if(gameArray != null) {
		for(int j = 0; j < NO_OF_COLUMNS; j++) {
			for(int i = 0; i < NO_OF_ROWS; i++) {
				ObjectClass coin;
				switch(gameArray[i][j]) {
					case Constants.OBJECT_COIN:
					case Constants.OBJECT_STAR:
						loadEnemy(gameArray[i][j]);
						coin = new ObjectClass(m_pBase);
						// reset takes the column first, then the row.
						coin.reset(gameArray[i][j], j, i);
						coinVector.addElement(coin);
						// The cell is cleared so the object is not also treated as a solid tile.
						gameArray[i][j] = 0;
					break;
					
					
					case Constants.OBJECT_CRAB:
					case Constants.OBJECT_MAN:
					case Constants.OBJECT_CHECK_POINT:
						loadEnemy(gameArray[i][j]);
						coin = new ObjectClass(m_pBase);
						coin.reset(gameArray[i][j], j, i);
						powervector.addElement(coin);
						gameArray[i][j] = 0;
					break;
					
					case Constants.OBJECT_LIFE:
						loadEnemy(gameArray[i][j]);
						coin = new ObjectClass(m_pBase);
						// Life objects are placed one row below their grid cell.
						coin.reset(gameArray[i][j], j, i+1);
						powervector.addElement(coin);
						gameArray[i][j] = 0;
					break;
				}
			}
		}
	
		
		// Row-major pass. OBJECT_POWER_TAKEN cells stay in the grid, so they remain solid and
		// drawTiles draws them with baseimage. countplane is ordered top row first.
		for(int j = 0; j < NO_OF_ROWS; j++) {
			for(int i = 0; i < NO_OF_COLUMNS; i++) {
				ObjectClass platform;
				switch(gameArray[j][i]) {
					case Constants.OBJECT_POWER_TAKEN:
						platform = new ObjectClass(m_pBase);
						platform.reset(gameArray[j][i], i, j);
						countplane.addElement(platform);
						
					break;
				}
				
				}
			} 
		 // The figure starts on the last platform found, the lowest row, and climbs toward index
		 // 0. At least one such cell must exist.
		 akystandposition=countplane.size()-1;

		 ObjectClass platform = (ObjectClass)countplane.elementAt(countplane.size()-1);
         akyx = platform.indexX*TW;
         akyy=platform.indexY*TH;
     	 akytargetx=akyx;
     	 akytargety=akyy;
		System.out.println("akyx is : " + akyx+" akyy is : "+akyy);

		}
}
	
/**
 * Draws the layers back to front: background, powers, tiles, coins and blasts, then the state
 * overlay, the player and the HUD. Any exception ends the rest of the frame silently.
 */
public void paint(Graphics g) {
	try {
		drawImageBackground(g);
		drawPowers(g);
		drawTiles(g);
		drawCoins(g);
		drawBlast(g);
		
		
		switch(GAME_STATE) {
		
		case Constants.STATE_GAME:
			
			drawAky(g);
			// Once gameY passes 190 the level ends. The level-complete assets are loaded, which
			// also saves progress, and the state changes, so the overlay appears from the next
			// frame.
			if(gameY>190){
				loadLevelComp();
				GAME_STATE=Constants.STATE_LEVELCOMP;
			}
			
		break;
		
		
		case Constants.STATE_GAME_OVER:
			
			drawGameOver(g);
				
			break;
		case Constants.STATE_LEVELCOMP:
			
			drawLevelComplete(g);
				
			break;
		
				
		}
		// run clears this flag while it is updating, so the player is drawn only after a full
		// update.
		if(drawPlayer) {
			player.drawPlayer(g);
		}
		
		drawLife(g);
		drawOneUp(g);
		drawimageonpole(g);
	}catch (Exception e) {
	}
}


int li=0;
int oneUpX, oneUpY, oneIncX, oneIncY;
public void drawTouchButton(Graphics g) {
}

/**
 * The score is shown as SCORE*10 and drawn twice. The second pass is one pixel up and left and
 * uses a different last argument, layering the two texts.
 */
public void drawLife(Graphics g) {
	
	SFont.drawString(g, "SCORE: "+(SCORE*10), scoreX, scoreY, 20, SFont.CFONT_HEIGHT, 5);
	SFont.drawString(g, "SCORE: "+(SCORE*10), scoreX-1, scoreY-1, 20, SFont.CFONT_HEIGHT, 3);

}

boolean showOneUp = false;
int pressX, pressY; 
/**
 * Every image is placed against the right screen edge. akyonpole rises as akyyposition falls.
 * pareshonpole moves up as gameY grows, since y = 40 - gameY/8; for example gameY 160 gives y 20.
 */
public void drawimageonpole(Graphics g){

	g.drawImage(polestand,m_pBase.width-(pareshonpole.getWidth()/2),10,0);
	g.drawImage(actressonpole,m_pBase.width-actressonpole.getWidth()+5,5,0);
	
	g.drawImage(akyonpole,m_pBase.width-akyonpole.getWidth(),-5+m_pBase.height-((2*akyonpole.getHeight())-akyyposition),0);
	g.drawImage(pareshonpole,m_pBase.width-pareshonpole.getWidth(),40-(gameY/8),0);
}
/**
 * Moves the "+1" text toward the life area each frame. x grows by oneIncX while it is at or left
 * of lifeX, and y changes by oneIncY while it is at or below lifeY+TH/2. The text hides once it is
 * past both.
 */
public void drawOneUp(Graphics g) {
	if(showOneUp) {
		
		SFont.drawString(g, "+1", oneUpX, oneUpY, 10, SFont.CFONT_HEIGHT, 5);
		SFont.drawString(g, "+1", oneUpX, oneUpY, 10, SFont.CFONT_HEIGHT, 3);
		if(oneUpX > lifeX && oneUpY < lifeY + TH/2) {
			showOneUp = false;
		} else {
			if(oneUpX <= lifeX) {
				oneUpX += oneIncX;
			}
			if(oneUpY >= lifeY+ TH/2) {
				oneUpY += oneIncY;
			}
		}
	}
	
}

/**
 * Two-button overlay, so maxfocus is 1. The pixel image is tiled on a 10 px grid over the whole
 * screen. Anchor 3 centres the board, and anchor 17 (horizontal centre, top) places the buttons at
 * width/2 ± menuW.
 */
public void drawGameOver(Graphics g) {
	maxfocus = 1;
	g.setColor(0,0,0);
	g.fillRect(17,90,200,170);
	try {
		for(int i = 0; i < m_pBase.width/10 + 1; i++) {
			for(int j = 0; j < m_pBase.height/10 + 1; j++) {
				g.drawImage(pixel, i*10, j*10, 20);
			}
		}
	}catch (Exception e) {}
	try {
		g.drawImage(board, m_pBase.width/2, m_pBase.height/2, 3);
	}catch (Exception e) {}
	try {
		g.drawImage(tryagainim, m_pBase.width/2, levelCompY, 33);
	}catch (Exception e) {}
	
	SFont.drawString(g, "SCORE: "+(SCORE*10), m_pBase.width/2-1, levelCompScoreY+15, 17, SFont.CFONT_HEIGHT, 3);
		
	
	
	try {
		if(menuPress) {
			g.drawImage(menuSel, m_pBase.width/2-menuW, menuY, 17);
		} else {
			g.drawImage(menuUnSel, m_pBase.width/2-menuW, menuY, 17);
		}
	}catch (Exception e) {}
	try {
		if(retryPress) {
			g.drawImage(retrySel, m_pBase.width/2+menuW, menuY, 17);
		} else {
			g.drawImage(retryUnSel, m_pBase.width/2+menuW, menuY, 17);
		}
	}catch (Exception e) {}
	// The selection frame is centred vertically on the button: menuY + (button height - frame
	// height)/2.
	try {
		if(pressed) {
			if(focus == 0)
				g.drawImage(selection, m_pBase.width/2-menuW, menuY + (menuSel.getHeight()-selection.getHeight())/2, 17);
			else if(focus == 1)
				g.drawImage(selection, m_pBase.width/2+menuW, menuY + (menuSel.getHeight()-selection.getHeight())/2, 17);
		}
	}catch (Exception e) {}
	
	
	
}

/**
 * When another level exists it draws three buttons centred at width/2 - 1.5*menuW, width/2 and
 * width/2 + 1.5*menuW; with width 240 and menuW 40 those are 60, 120 and 180. On the last level it
 * draws two buttons, laid out as on the game-over screen.
 */
public void drawLevelComplete(Graphics g) {
	
	
	g.setColor(0,0,0);
	g.fillRect(17,100,200,170);
	try {
		for(int i = 0; i < m_pBase.width/10 + 1; i++) {
			for(int j = 0; j < m_pBase.height/10 + 1; j++) {
				g.drawImage(pixel, i*10, j*10, 20);
			}
		}
	}catch (Exception e) {}
	try {
		g.drawImage(board, m_pBase.width/2, m_pBase.height/2, 3);
	}catch (Exception e) {}
	try {
		g.drawImage(levelComp, m_pBase.width/2, levelCompY, 33);
	}catch (Exception e) {}
	SFont.drawString(g, "HIGH SCORE: "+(m_pBase.savedata.bestScore[LEVEL-1] * 10), m_pBase.width/2, levelCompScoreY+10, 17, SFont.CFONT_HEIGHT, 5);
	SFont.drawString(g, "HIGH SCORE: "+(m_pBase.savedata.bestScore[LEVEL-1] * 10), m_pBase.width/2-1, levelCompScoreY+10, 17, SFont.CFONT_HEIGHT, 3);
	
	SFont.drawString(g, " SCORE: "+(SCORE*10), m_pBase.width/2, levelCompScoreY+SFont.CFONT_HEIGHT+22, 17, SFont.CFONT_HEIGHT, 5);
	SFont.drawString(g, " SCORE: "+(SCORE*10), m_pBase.width/2-1, levelCompScoreY+SFont.CFONT_HEIGHT+22, 17, SFont.CFONT_HEIGHT, 3);
	
	// maxfocus is set to 2 only in this branch. On the last level it keeps the value it already
	// had.
	if(LEVEL < Constants.NO_OF_LEVEL) {
		maxfocus = 2; 
		try {
			if(menuPress) {
				g.drawImage(menuSel, (m_pBase.width/2 - (menuW*3/2)), levelCompMenuY, 17);
			} else {
				g.drawImage(menuUnSel, m_pBase.width/2-(menuW*3/2), levelCompMenuY, 17);
			}
		}catch (Exception e) {}
		try {
			if(retryPress) {
				g.drawImage(retrySel, m_pBase.width/2, levelCompMenuY, 17);
			} else {
				g.drawImage(retryUnSel, m_pBase.width/2, levelCompMenuY, 17);
			}
		}catch (Exception e) {}
		try {
			if(nextPress) {
				g.drawImage(nextSel, (m_pBase.width/2 + (menuW*3/2)), levelCompMenuY, 17);
			} else {
				g.drawImage(nextUnSel, m_pBase.width/2+(menuW*3/2), levelCompMenuY, 17);
			}
		}catch (Exception e) {}
		try {
			if(pressed) {
				if(focus == 0) {
					g.drawImage(selection, m_pBase.width/2-(menuW*3/2), levelCompMenuY+(menuSel.getHeight()-selection.getHeight())/2, 17);
				} else if(focus == 1)
					g.drawImage(selection, m_pBase.width/2, levelCompMenuY+ (menuSel.getHeight()-selection.getHeight())/2, 17);
				else if(focus == 2)
					g.drawImage(selection, (m_pBase.width/2+(menuW*3/2)), levelCompMenuY + (menuSel.getHeight()-selection.getHeight())/2, 17);
			}
		}catch (Exception e) {}
	
	} else {
		try {
			if(menuPress) {
				g.drawImage(menuSel, m_pBase.width/2-menuW, levelCompMenuY, 17);
			} else {
				g.drawImage(menuUnSel, m_pBase.width/2-menuW, levelCompMenuY, 17);
			}
		}catch (Exception e) {}
		try {
			if(retryPress) {
				g.drawImage(retrySel, m_pBase.width/2+menuW, levelCompMenuY, 17);
			} else {
				g.drawImage(retryUnSel, m_pBase.width/2+menuW, levelCompMenuY, 17);
			}
		}catch (Exception e) {}
		try {
			if(pressed) {
				if(focus == 0)
					g.drawImage(selection, m_pBase.width/2-menuW, levelCompMenuY+ (menuSel.getHeight()-selection.getHeight())/2, 17);
				else if(focus == 1)
					g.drawImage(selection, m_pBase.width/2+menuW, levelCompMenuY+ (menuSel.getHeight()-selection.getHeight())/2, 17);
			}
		}catch (Exception e) {}
	
	}

	
}

/**
 * Acts only in STATE_GAME, so repeated contacts during one death count once. LIVES drops by
 * MAX_LIFE, so a death from full lives leaves 0 and run later goes to game over.
 */
public void setDead() {
	{
		if(GAME_STATE == Constants.STATE_GAME) {
			GAME_STATE = Constants.STATE_DEAD;
			if(!hack) {
				LIVES -= Constants.MAX_LIFE;
			}
			
			player.setDead(player.X, player.Y, 90, 20.0F);
			player.currentState = Constants.PLYR_DEAD;
			hasBullet = false;
		}
	}
}

boolean gobackground;

/*game rUN*/

public void run() {
	if(gobackground){
		gameY=gameY-50*36;
		gobackground=false;
	}
	// Drives updateAky's timer, which fires when this reaches a multiple of 150.
	akycounter++;
	drawPlayer = false;
	updateCoins();
	
	updatePowers();
	updateBlast();
	updateAky();
	player.run();
	switch(GAME_STATE) {
	
	
	case Constants.STATE_GAME:
		m_pBase.midlet.sound_play(GAME_STATE);
	break;
	
	
	case Constants.STATE_GAME_OVER:
	case Constants.STATE_LEVELCOMP:
		m_pBase.midlet.sound_play(GAME_STATE);
	break;
	
	
	
	case Constants.STATE_DEAD:
		counter++;
		if(counter > 50) {
			counter = 0;
			// LIVES is checked after the delay so the death animation plays before the game-over
			// overlay loads.
			if(LIVES <= 0) {
				loadGameOver();
				GAME_STATE = Constants.STATE_GAME_OVER;
			} else {
				GAME_STATE = Constants.STATE_GAME;
				startFromCheckPost(player.checkX, player.checkY);
			}
		}
	
	break;
	
	
	}
	
	updateBullet();
	drawPlayer = true;
}

/**
 * Saves the press point for pointerDragged and marks the gesture as a tap. On overlays, a hit on a
 * button sets focus and highlights it through keyPressed; the action waits for release.
 */
public void pointerPressed(int x, int y) {
	pressX = x;
	pressY = y;
	pressed = false;
	KEY_CODE = Constants.KEY_SELECT;
	switch(GAME_STATE) {
	
	
		case Constants.STATE_GAME_OVER:
			// The vertical band reuses menuW as the button height, with 4 px of margin above and
			// below.
			if(!(y >= menuY - 4 && y <= menuY+ menuW + 4))
					return;
			// Each button's hit box is its width around its centre plus 4 px. With width 240 and
			// menuW 40, left is 56..104 and right is 136..184.
			if(x >= (m_pBase.width/2-((menuW*3/2)+4)) && x <= (m_pBase.width/2-((menuW/2)-4)) ) {
				focus = 0;
				pressed = true;
				keyPressed(Constants.KEY_SELECT);
			} else if(x >= (m_pBase.width/2+((menuW/2)-4)) && x <= (m_pBase.width/2+((menuW*3/2)+4))){
				focus = 1;
				pressed = true;
				keyPressed(Constants.KEY_SELECT);
			}
		break;
		case Constants.STATE_LEVELCOMP:
			if(!(y >= levelCompMenuY - 4 && y <= levelCompMenuY+ menuW + 4))
					return;
			if(LEVEL < Constants.NO_OF_LEVEL) {
				// Three-button hit boxes. With width 240 and menuW 40 they are 36..84, 96..144 and
				// 156..204.
				if(x >= (m_pBase.width/2-((2*menuW)+4)) && x <= (m_pBase.width/2-((menuW)-4)) ) {
					focus = 0;
					pressed = true;
					keyPressed(Constants.KEY_SELECT);
				} else if(x >= (m_pBase.width/2-((menuW/2)+4)) && x <= (m_pBase.width/2+((menuW/2)+4))){
					focus = 1;
					pressed = true;
					keyPressed(Constants.KEY_SELECT);
				}else if(x >= (m_pBase.width/2+((menuW)-4)) && x <= (m_pBase.width/2+((2*menuW)+4))){
					focus = 2;
					pressed = true;
					keyPressed(Constants.KEY_SELECT);
				}
			} else {
				if(x >= (m_pBase.width/2-((menuW*3/2)+4)) && x <= (m_pBase.width/2-((menuW/2)-4)) ) {
					focus = 0;
					pressed = true;
					keyPressed(Constants.KEY_SELECT);
				} else if(x >= (m_pBase.width/2+((menuW/2)-4)) && x <= (m_pBase.width/2+((menuW*3/2)+4))){
					focus = 1;
					pressed = true;
					keyPressed(Constants.KEY_SELECT);
				}
			}
		break;
		
			default:
		break;
	
	}
}

public void pointerDragged(int x, int y) {
	// All highlights are cleared first. On the overlays, the hit test below highlights the button
	// again while the finger stays over it.
	menuPress = false;
	retryPress = false;
	nextPress = false;
	pressed = false;
	// Only a gesture that started as a tap is read, and only above the bottom strip of selectX*3
	// px. Once a direction is recognised KEY_CODE is no longer KEY_SELECT, so each gesture yields one
	// direction.
	if(!(KEY_CODE == Constants.KEY_SELECT && y < (m_pBase.height - m_pBase.selectX*3))) {
		return;
	}
	switch(GAME_STATE) {
	
	
	case Constants.STATE_GAME:
		// The larger axis wins, and the move must exceed 25 px. A downward drag maps to KEY_DOWN and an
		// upward drag to KEY_UP.
		if(Math.abs(pressX - x) > Math.abs(pressY - y)) {
			if(Math.abs(pressX - x) > 25) {
				if(pressX <= x) {
					KEY_CODE = Constants.KEY_RIGHT;
					player.playerKeyPress(KEY_CODE);
				} else {
					KEY_CODE = Constants.KEY_LEFT;
					player.playerKeyPress(KEY_CODE);
				}
				pressX = x;
			}
		} else {
			if(Math.abs(pressY - y) > 25) {
				if(pressY <= y) {
					KEY_CODE = Constants.KEY_DOWN;
					player.playerKeyPress(KEY_CODE);
				} else {
					KEY_CODE = Constants.KEY_UP;
					player.playerKeyPress(KEY_CODE);
				}
				pressY = y;
			}
		}
	break;
	
	
	case Constants.STATE_GAME_OVER:
		if(!(y >= menuY - 4 && y <= menuY+ menuW + 4))
				return;
		if(x >= (m_pBase.width/2-((menuW*3/2)+4)) && x <= (m_pBase.width/2-((menuW/2)-4)) ) {
			focus = 0;
			pressed = true;
			keyPressed(Constants.KEY_SELECT);
		} else if(x >= (m_pBase.width/2+((menuW/2)-4)) && x <= (m_pBase.width/2+((menuW*3/2)+4))){
			focus = 1;
			pressed = true;
			keyPressed(Constants.KEY_SELECT);
		}
	break;
	case Constants.STATE_LEVELCOMP:
		if(!(y >= levelCompMenuY - 4 && y <= levelCompMenuY+ menuW + 4))
				return;
		if(LEVEL < Constants.NO_OF_LEVEL) {
			if(x >= (m_pBase.width/2-((2*menuW)+4)) && x <= (m_pBase.width/2-((menuW)-4)) ) {
				focus = 0;
				pressed = true;
				keyPressed(Constants.KEY_SELECT);
			} else if(x >= (m_pBase.width/2-((menuW/2)+4)) && x <= (m_pBase.width/2+((menuW/2)+4))){
				focus = 1;
				pressed = true;
				keyPressed(Constants.KEY_SELECT);
			}else if(x >= (m_pBase.width/2+((menuW)-4)) && x <= (m_pBase.width/2+((2*menuW)+4))){
				focus = 2;
				pressed = true;
				keyPressed(Constants.KEY_SELECT);
			}
		} else {
			if(x >= (m_pBase.width/2-((menuW*3/2)+4)) && x <= (m_pBase.width/2-((menuW/2)-4)) ) {
				focus = 0;
				pressed = true;
				keyPressed(Constants.KEY_SELECT);
			} else if(x >= (m_pBase.width/2+((menuW/2)-4)) && x <= (m_pBase.width/2+((menuW*3/2)+4))){
				focus = 1;
				pressed = true;
				keyPressed(Constants.KEY_SELECT);
			}
		}
	break;
	
	
		default:
	break;
	
	
	}
}

/**
 * Clears the highlights. In play, it ends a tap or a drag. On overlays, a release over a button
 * runs it through keyReleased with the matching focus; a release elsewhere does nothing. KEY_CODE
 * is always reset at the end.
 */
public void pointerReleased(int x, int y) {
	menuPress = false;
	retryPress = false;
	nextPress = false;
	pressed = false;
	
	switch(GAME_STATE) {
	
	
	case Constants.STATE_GAME:
		// A tap that was never dragged replays KEY_SELECT. Otherwise the key the drag produced is
		// released.
		if(KEY_CODE == Constants.KEY_SELECT) {
			keyPressed(KEY_CODE);
			
		} else {
			player.playerKeyRelease(KEY_CODE);
		}
	break;
	
	
	case Constants.STATE_GAME_OVER:
		if(!(y >= menuY - 4 && y <= menuY+ menuW + 4))
				break;
		if(x >= (m_pBase.width/2-((menuW*3/2)+4)) && x <= (m_pBase.width/2-((menuW/2)-4)) ) {
			focus = 0;
			keyReleased(Constants.KEY_SELECT);
		} else if(x >= (m_pBase.width/2+((menuW/2)-4)) && x <= (m_pBase.width/2+((menuW*3/2)+4))){
			focus = 1;
			keyReleased(Constants.KEY_SELECT);
		}
	break;
	
	
	case Constants.STATE_LEVELCOMP:
		if(!(y >= levelCompMenuY - 4 && y <= levelCompMenuY+ menuW + 4))
				break;
		if(LEVEL < Constants.NO_OF_LEVEL) {
			if(x >= (m_pBase.width/2-((2*menuW)+4)) && x <= (m_pBase.width/2-((menuW)-4)) ) {
				focus = 0;
				keyReleased(Constants.KEY_SELECT);
			} else if(x >= (m_pBase.width/2-((menuW/2)+4)) && x <= (m_pBase.width/2+((menuW/2)+4))){
				focus = 1;
				keyReleased(Constants.KEY_SELECT);
			}else if(x >= (m_pBase.width/2+((menuW)-4)) && x <= (m_pBase.width/2+((2*menuW)+4))){
				focus = 2;
				keyReleased(Constants.KEY_SELECT);
			}
		} else {
			if(x >= (m_pBase.width/2-((menuW*3/2)+4)) && x <= (m_pBase.width/2-((menuW/2)-4)) ) {
				focus = 0;
				keyReleased(Constants.KEY_SELECT);
			} else if(x >= (m_pBase.width/2+((menuW/2)-4)) && x <= (m_pBase.width/2+((menuW*3/2)+4))){
				focus = 1;
				keyReleased(Constants.KEY_SELECT);
			}
		}
	break;
	
	
	
	
		default:
	break;
	
	
	}
	KEY_CODE = -11111;
}

/**
 * Soft-left, select and key 5 only highlight the focused button. Direction keys matter only in
 * STATE_GAME, where they go to the player. Left and right also set KEY_CODE, while up and down
 * reset it.
 */
public void keyPressed(int keyCode) {
	switch(keyCode) {
	
		case Constants.KEY_LEFT_SOFT:
			switch(GAME_STATE) {
			
			
				case Constants.STATE_GAME_OVER:
				case Constants.STATE_LEVELCOMP:
					switch(focus){
					case 0:
						menuPress = true;
					break;
					
					case 1:
						retryPress = true;
					break;
					case 2:
						nextPress = true;
					break;
					}
					
				break;
				
			
		}
		break;
		
		
		// Pressing only highlights a button. The action runs in keyReleased.
		case Constants.KEY_SELECT:
		case Canvas.KEY_NUM5:
			switch(GAME_STATE) {
			
			
				case Constants.STATE_GAME_OVER:
				case Constants.STATE_LEVELCOMP:
					switch(focus){
					case 0:
						menuPress = true;
					break;
					case 1:
						retryPress = true;
					break;
					case 2:
						nextPress = true;
					break;
					}
					
				break;
				
			
		}
		break;
		
		
		case Constants.KEY_RIGHT:
		case Canvas.KEY_NUM6:
			switch(GAME_STATE) {
			
			
			case Constants.STATE_GAME:
				KEY_CODE = Constants.KEY_RIGHT;
				player.playerKeyPress(keyCode);
			break;
			
			
		}
		break;
		
		
		case Constants.KEY_LEFT:
		case Canvas.KEY_NUM4:
			switch(GAME_STATE) {
			
			
			case Constants.STATE_GAME:
				KEY_CODE = Constants.KEY_LEFT;
				player.playerKeyPress(keyCode);
			break;
			
			
		}
		break;
		
		
		case Constants.KEY_DOWN:
		case Constants.KEY_UP:
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM8:
			switch(GAME_STATE) {
			
			
			case Constants.STATE_GAME:
				KEY_CODE = -11111;
				player.playerKeyPress(keyCode);
			break;
			
			
		}
		break;
		
	
	}
	
}



/**
 * Runs menu actions and ends player moves. On overlays, left and right move the focus with
 * wrap-around: with maxfocus 2, right from 2 gives 0 and left from 0 gives 2.
 */
public void keyReleased(int keyCode) {
	menuPress = false;
	retryPress = false;
	nextPress = false;
	KEY_CODE = -11111;
	
	switch(keyCode) {
		
		
		// Back leaves the game from any state. After unloadImage the vectors are null, so only
		// initLevel can start play again.
		case Constants.KEY_RIGHT_SOFT:
			unloadImage();
			m_pBase.loadImages();
			m_pBase.mState = Constants.STATE_MENU;
		break;
	
	
		case Constants.KEY_LEFT_SOFT:
			switch(GAME_STATE) {
			
			
				case Constants.STATE_GAME_OVER:
				case Constants.STATE_LEVELCOMP:
					switch(focus){
					case 0:
						 unloadImage();
							m_pBase.loadImages();
							m_pBase.mState = Constants.STATE_MENU;
					break;
					
					case 1:
						// Focus 1 and focus 2 both restart through init(1).
						init(1);
					break;
					case 2:
						init(1);  
					break;
					}
					
				break;
				
			
		}
		break;
		
		
		case Constants.KEY_SELECT:
			switch(GAME_STATE) {
			
			
				case Constants.STATE_GAME_OVER:
				case Constants.STATE_LEVELCOMP:
					switch(focus){
					case 0:
							 unloadImage();
								m_pBase.loadImages();
								m_pBase.mState = Constants.STATE_MENU;
						break;
						
						case 1:
							init(1);
						break;
						case 2:
							init(1);
						break;}
				break;
				
			
		}
		break;
		
		
		case Constants.KEY_RIGHT:
			switch(GAME_STATE) {
			
			
			case Constants.STATE_GAME:
				player.playerKeyRelease(keyCode);
				
			break;
			
			
			case Constants.STATE_GAME_OVER:
			case Constants.STATE_LEVELCOMP:
				focus++;
				if(focus > maxfocus) {
					focus = 0;
				}
					
			break;
			
			
		}
		break;
		
		
		case Constants.KEY_LEFT:
			switch(GAME_STATE) {
			
			
			case Constants.STATE_GAME:
				player.playerKeyRelease(keyCode);
				
			break;
			
			
			case Constants.STATE_GAME_OVER:
			case Constants.STATE_LEVELCOMP:
				focus--;
				if(focus < 0) {
					focus = maxfocus;
				}
					
			break;
			
			
		}
		break;
		
		
		case Constants.KEY_DOWN:
		case Constants.KEY_UP:
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM4:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM8:
			switch(GAME_STATE) {
			
			
			case Constants.STATE_GAME:
				player.playerKeyRelease(keyCode);
			break;
			
			
			
		}
		break;
	
	
	}
}


//////////////////// Collision Detection ///////////////////////////////////////////

public boolean checkCollision(int dir, int X, int Y, int w, int h, int mX, int mY, int incX, int incY, boolean destroy) {
	boolean collide = false;
	int px1, py1, px2, py2, px3, py3;
	switch(dir) {
	case Constants.MOVE_RIGHT:
		
		px1 = (X+w-mX+incX)/TW;
		py1 = (Y+mY)/TH;
		px2 = px1;
		py2 = (Y+h/2)/TH;
		px3 = px1;
		py3 = (Y+h-mY)/TH;
		
		if(isSolidTile(py1, px1, destroy)) {collide = true;}
		if(isSolidTile(py2, px2, destroy)) {collide = true;}
		if(isSolidTile(py3, px3, destroy)) {collide = true;}
		
	break;
	case Constants.MOVE_LEFT:
		px1 = (X+mX-incX)/TW;
		py1 = (Y+mY)/TH;
		px2 = px1;
		py2 = (Y+h/2)/TH;
		px3 = px1;
		py3 = (Y+h-mY)/TH;
		if(isSolidTile(py1, px1, destroy)) {collide = true;}
		if(isSolidTile(py2, px2, destroy)) {collide = true;}
		if(isSolidTile(py3, px3, destroy)) {collide = true;}
		
	break;
	case Constants.MOVE_DOWN:
		
		px1 = (X+mX)/TW;
		py1 = (Y+h)/TH;
		px2 = (X+w-mX)/TW;
		py2 = py1;
		if(isSolidTile(py1, px1, destroy)) {collide = true;}
		if(isSolidTile(py2, px2, destroy)) {collide = true;}
		
	break;
	case Constants.MOVE_UP:
		
		px1 = (X+mX)/TW;
		py1 = (Y+mY-incY)/TH;
		px2 = (X+w-mX)/TW;
		py2 = py1;
		if(isSolidTile(py1, px1, destroy)) {collide = true;}
		if(isSolidTile(py2, px2, destroy)) {collide = true;}
		
	break;
	
	
	}
	
	return collide;
}

/**
 * A cell outside the grid is treated as not solid. Any nonzero cell is solid, and with destroy set
 * it is also passed to checkTile.
 */
public boolean isSolidTile(int i, int j, boolean destroy) {
	boolean collide = false; 
	if(i>=0 && j>=0 && i<NO_OF_ROWS  && j < NO_OF_COLUMNS) {
		switch(gameArray[i][j]) {
		case 0:
			collide = false;
		break;
		
		default:
			collide = true;
			if(destroy) {
				checkTile(i, j);
			}
		break;
		}
	}
	
	return collide;
}

/**
 * A hidden power cell becomes OBJECT_POWER_TAKEN, and each powervector object at the same column
 * and row is made visible.
 */
public void checkTile(int i, int j) {
	switch(gameArray[i][j]) {
	case Constants.OBJECT_POWER_HIDDEN:
		gameArray[i][j] = Constants.OBJECT_POWER_TAKEN;
		for(int z = 0; z < powervector.size(); z++) {
			ObjectClass obj = (ObjectClass) powervector.elementAt(z);
			if(obj.indexX == j && obj.indexY == i) {
				obj.showPower = true;
				
			}
		}
	break;
	
	
	}
}

/**
 * Moves the camera. Right is allowed while the first visible column plus no_col stays below
 * NO_OF_COLUMNS, left only until gameX reaches 0, and down only while gameY is above -1832. Up has
 * no limit.
 */
public void shiftBackground(int dir) {
	switch(dir) {
	case Constants.MOVE_RIGHT:
		if((Math.abs(gameX)/TW + no_col) < NO_OF_COLUMNS ) {
			gameX -= incX;
		} 
		
	break;
	case Constants.MOVE_LEFT:
		if(gameX < 0) {
			gameX += incX;
		}
	break;
	case Constants.MOVE_DOWN:
		if(gameY >-1832){
		gameY -= incY;
		}
		
		System.out.println("down y is : " + gameY);
	break;
	case Constants.MOVE_UP:
		
		gameY += incY;
		System.out.println("up y is : " + gameY);
	break;
	// The two fall codes scroll at half speed: incX/2 = 3 px when TW is 24.
	case Constants.PLYR_FORWARD_FALL:
		System.out.println("forwrdfall y is : " + gameY);
		if((Math.abs(gameX)/TW + no_col) < NO_OF_COLUMNS ) {
			gameX -= incX/2;
		} 
	break;
	case Constants.PLYR_BACKWARD_FALL:
		System.out.println("backfall y is : " + gameY);
		if(gameX < 0) {
			gameX += incX/2;
		}
	break;
	
	
	
	}
}

/**
 * Binary search over coinVector, which is sorted by indexX, for the first coin whose x lies in
 * [|gameX|-TW, |gameX|+width]. Returns -1 when the vector is empty or no coin is in the window.
 * Example: gameX -100, TW 24 and width 240 give the window 76..340, which is one tile to the left
 * of the screen plus the screen.
 */
public int getCoinIndex(Vector coinVec, int start, int end) {
	if(start > end)
		return -1;
	int middle;
	
	// Quick rejects: the first coin already lies right of the window, or the last coin lies left
	// of it.
	ObjectClass obj = (ObjectClass) coinVec.elementAt(start);
	if(obj.indexX*TW > Math.abs(gameX)+m_pBase.width) {
		return -1;
	}
	
	obj = (ObjectClass) coinVec.elementAt(end);
	if(obj.indexX*TW < (Math.abs(gameX) - TW)) {
		return -1;
	}
	
	middle = (start + end)/2;
	obj = (ObjectClass) coinVec.elementAt(middle);
	if(obj.indexX*TW >= (Math.abs(gameX) - TW) && obj.indexX*TW <= Math.abs(gameX)+m_pBase.width) {
		boolean draw = true;
		// The midpoint can land on any coin in the window, so the loop walks left to the first one
		// still in range.
		while(draw) {
			if(middle > 0) {
				obj = (ObjectClass) coinVec.elementAt(middle - 1);
				if(obj.indexX*TW >=  (Math.abs(gameX) - TW)) {
					middle--;
				} else {
					draw = false;
				}
			} else {
				draw = false;
			}
		}
		return middle;
	} else {
		if(obj.indexX*TW > Math.abs(gameX)+m_pBase.width) {
			return getCoinIndex(coinVec, start, middle-1);
		} else if(obj.indexX*TW < (Math.abs(gameX) - TW)) {
			return getCoinIndex(coinVec, middle+1, end);
		}
	}
	return -1;
}

/**
 * Paints from the last element to the first.
 */
public void drawPowers(Graphics g) {
	int check = powervector.size();
	while(check > 0) {
		check--;
		ObjectClass power = (ObjectClass) powervector.elementAt(check);
		power.paint(g);
	}
}
public void drawBlast(Graphics g) {
	int check = blastVector.size();
	while(check > 0) {
		check--;
		ObjectClass blast = (ObjectClass) blastVector.elementAt(check);
		blast.paint(g);
	}
}
public void drawBullet(Graphics g) {
	int check = bulletVector.size();
	while(check > 0) {
		check--;
		ObjectClass blast = (ObjectClass) bulletVector.elementAt(check);
		blast.paint(g);
	}
}
/**
 * Scans from the end. Removing a spent bullet ends the pass, so at most one bullet is removed per
 * frame and the ones before it skip their update that frame.
 */
public void updateBullet() {
	int check = bulletVector.size();
	while(check > 0) {
		check--;
		ObjectClass blast = (ObjectClass) bulletVector.elementAt(check);
		if(!blast.showPower) {
			bulletVector.removeElementAt(check);
			break;
		}
		blast.update();
	}
}

/**
 * Needs hasBullet. The shot starts one tile below the player's Y, at the player's centre when
 * facing forward or half a tile left of it otherwise, and moves in the facing direction.
 */
public void shootBullet() {
	if(hasBullet) {
		ObjectClass blast = new ObjectClass(m_pBase);
		if(player.seeForward) {
			blast.reset(Constants.OBJECT_BULLET_FIRE, 0, 0);
			blast.X = player.X + player.w/2;
			blast.Y = player.Y + TH;
			blast.moveDirection = Constants.MOVE_RIGHT;
		} else {
			blast.reset(Constants.OBJECT_BULLET_FIRE, 0, 0);
			blast.X = player.X - TW/2;
			blast.Y = player.Y + TH;
			blast.moveDirection = Constants.MOVE_LEFT;
		}
		bulletVector.addElement(blast);
	}
}

/**
 * Same pattern as updateBullet: at most one finished blast is removed per frame, and the others
 * advance along their trajectory.
 */
public void updateBlast() {
	int check = blastVector.size();
	while(check > 0) {
		check--;
		ObjectClass blast = (ObjectClass) blastVector.elementAt(check);
		if(!blast.showPower) {
			blastVector.removeElementAt(check);
			break;
		}
		blast.trajectory();
		
	}
}

/**
 * Clears the player's collision flags, then walks powervector from the end so that
 * removeElementAt(check) never shifts an element still to be visited. Touch boxes are shrunk by 1
 * px on every side. Touching a checkpoint moves the respawn point, and touching a life removes it.
 */
public void updatePowers() {
	int check = powervector.size();
	int chec;
	int collide;
	player.topCollide = false;
	player.leftCollide = false;
	player.rightCollide = false;
	player.bottomCollide = false;
	while(check > 0) {
		check--;
		ObjectClass power = (ObjectClass) powervector.elementAt(check);
		if(power != null) {
			power.update();
			if(power.showPower && m_pBase.rectCollide(player.X, player.Y, player.X + player.w, player.Y + player.h, power.X + 1, power.Y + 1, power.X+1 +  power.W - 2, power.Y + 1 + power.H - 2)) {
				switch(power.TYPE) {
					case Constants.OBJECT_CRAB:
					case Constants.OBJECT_MAN:
						if(GAME_STATE == Constants.STATE_GAME) {
							collide = m_pBase.getCollideSide(player.X, player.Y, player.w, player.h, power.X + 1, power.Y + 1, power.W - 2, power.H - 2, power.incY+incY+1);
							// Only the top side leaves the player alive. Contact on any other side with
							// a crab or man while playing kills.
							switch(collide) {
							case BaseCanvas.TOP_SIDE:
							
							break;
							default :
								setDead();
							break;
							}
						} 
						
					break;
					
					case Constants.OBJECT_CHECK_POINT:
						player.checkX = power.indexX * TW;
						player.checkY = power.indexY * TH;
					break;
					
					case Constants.OBJECT_LIFE:
						powervector.removeElementAt(check);
						power = null;
						
					break;
				}
			}
		}
		if(power != null) {
			switch(power.TYPE) {
				
				case Constants.OBJECT_CRAB:
				case Constants.OBJECT_MAN:
					if(power.showPower) {
						// A man turns toward the player once it is more than a tile away on either
						// side.
						if(power.TYPE == Constants.OBJECT_MAN) {
							if(power.X < (player.X-TW) ) {
								power.moveDirection = Constants.MOVE_RIGHT;
							} else if(power.X > (player.X+TW) ) {
								power.moveDirection = Constants.MOVE_LEFT;
							}
						}
						chec = bulletVector.size();
						while(chec > 0) {
							chec--;
							ObjectClass bullett = (ObjectClass) bulletVector.elementAt(chec);
							// A bullet that hits an enemy is spent. A blast starts from the
							// enemy's position, and the enemy is marked so it is removed below.
							if(m_pBase.rectCollide(bullett.X, bullett.Y, bullett.X+bullett.W, bullett.Y+bullett.H, power.X+1, power.Y+1, power.X+1+power.W-2, power.Y+1+power.H-2)) {
								bullett.showPower = false;
								ObjectClass blast = new ObjectClass(m_pBase);
								blast.resetBlast(power.TYPE, 0, power.X/TW, power.Y/TH, TW/2+m_pBase.random.next(0, TW/4) + m_pBase.random.next(0, TW/4), 90, power.moveDirection);
								blast.launch_x = power.X;
								blast.launch_y = power.Y;
								blastVector.addElement(blast);
								power.collided = true;
							}
						}
					}
				break;
				
			}
		}
		if(power != null && power.collided) {
			powervector.removeElementAt(check);
			power = null;
		}
	}
}

/**
 * Needs updateCoins to have set coinIndex this frame. It paints coins from coinIndex until one
 * lies past the right edge of the window, leaving coinIndex after the last one drawn.
 */
public void drawCoins(Graphics g) {
	if(coinIndex != -1) {
		boolean draw = true;
		while(draw) {
			if(coinIndex < coinVector.size()) {
				ObjectClass coin = (ObjectClass) coinVector.elementAt(coinIndex);
				if(coin.indexX*TW <= Math.abs(gameX)+m_pBase.width) {
				
					coin.paint(g);
					coinIndex++;
				} else {
					draw = false;
				}
			} else {
				draw = false;
			}
		}
	}
} 

public void updateCoins() {
	
	// An empty vector passes end = -1, which getCoinIndex turns into -1.
	coinIndex = getCoinIndex(coinVector, 0, coinVector.size() - 1);
	int index = coinIndex;
	if(index != -1) {
		boolean draw = true;
		while(draw) {
			if(index < coinVector.size()) {
				ObjectClass coin = (ObjectClass) coinVector.elementAt(index);
				if(coin.indexX*TW <= Math.abs(gameX)+m_pBase.width) {
		
					if(GAME_STATE == Constants.STATE_GAME && m_pBase.rectCollide(player.X, player.Y, player.X + player.w, player.Y + player.h, coin.X + 30, coin.Y , coin.X + 20, coin.Y + coin.H/2)) {
						switch(coin.TYPE) {
							case Constants.OBJECT_COIN:
								SCORE ++;
								m_pBase.GameCoins++;
								// Every MAX_COINS coins the count wraps to 0 and the "+1"
								// animation starts from the player's screen position. Example:
								// player.X 20, gameX 48, TW 24 gives oneUpX 92, and with lifeX
								// 180, oneIncX = 88/12 + 1 = 8.
								if(m_pBase.GameCoins >= Constants.MAX_COINS) {
									m_pBase.GameCoins = 0;
									showOneUp = true;
									oneUpX = player.X  + gameX + TW;
									oneUpY = player.Y  + gameY;
									oneIncX = (lifeX - oneUpX)/12 + 1;
									oneIncY = (lifeY - oneUpY)/12;
								}
							break;
							
							case Constants.OBJECT_STAR:
								STARS++;
							break;
						}
						ObjectClass blast = new ObjectClass(m_pBase);
						// The blast settings depend on facing. Facing forward passes 60 and the
						// coin's column. Facing back passes 120 and the next column to the right.
						if(player.seeForward){
							blast.resetBlast(coin.TYPE, 0, coin.indexX, coin.indexY, TW/2+m_pBase.random.next(0, TW/4) + m_pBase.random.next(0, TW/4), 60, 0);
						blast.launch_x = coin.X;
						blast.launch_y = coin.Y;
						}else if(!player.seeForward){
							blast.resetBlast(coin.TYPE, 0, coin.indexX+1, coin.indexY, TW/2+m_pBase.random.next(0, TW/4) + m_pBase.random.next(0, TW/4), 120, 0);
							blast.launch_x = coin.X;
							blast.launch_y = coin.Y;
							 }
				
						blastVector.addElement(blast);
						coinVector.removeElementAt(index);
						
					}
					index++;
					
				} else {
					draw = false;
				}
			} else {
				draw = false;
			}
		}
	}
}
 

/**
 * The back layer scrolls at a tenth of gameY. bgBack is cut into mod = 4 horizontal bands of
 * height h. UPDATE_POSX reduces to |Y|, so strip i uses band i%4 and is offset by i*h - |Y|.
 * Example: gameY -1800 and image height 400 give Y -180, h 100 and first strip 1 at -80.
 */
public void drawImageBackground(Graphics g) {
	System.out.println("gamey " +gameY);
	int w, h, i, Y, mod;
	mod = 4;
	Y = gameY/10;
	if(bgBack != null) {
		w = bgBack.getWidth();
		h = bgBack.getHeight()/mod;
		no_col = m_pBase.height/h + 2;
		int UPDATE_POSX = (Math.abs(Y)/h)*h + Math.abs(Y)%h;
		col = Math.abs(Y)/h;
		for(i = col; i < col + no_col; i++) {
			m_pBase.cropImage(g, bgBack, w, h, 0, (i%mod)*h, 0, i*h-UPDATE_POSX);
		}
	}
	
	drawcloud1(g);
	drawcloud2(g);
	drawcloud3(g);
	
	// After run's one-time shift of -1800 from a gameY of 0, the front layer sits at y 30.
	g.drawImage(bgFront, 0, 1830+gameY, 0);
}
/**
 * Draws the visible columns starting at |gameX|/TW, for every row. A tile value v selects cell
 * ((v-1)%4, (v-1)/4) of a four-wide tile sheet; for example v 6 selects column 1, row 1.
 * POWER_TAKEN cells use baseimage shifted 12 px left.
 */
public void drawTiles(Graphics g) {
	int i=0,j=0;
	no_col = m_pBase.width/TW + 2;
	int UPDATE_POSX = (Math.abs(gameX)/TW)*TW + Math.abs(gameX)%TW;
	col = Math.abs(gameX)/TW;

	try {
		for(i= col; i < col + no_col; i++) {
			for(j = 0; j < NO_OF_ROWS; j++) {
				switch(gameArray[j][i]) {
				case 0:
				break;
				case Constants.OBJECT_POWER_TAKEN:
					
					
					g.drawImage(baseimage,i*TW-UPDATE_POSX-12, j*TH+gameY,0);
				break;	
				
					
				default:
					m_pBase.cropImage(g, tileImage, TW, TH, i*TW-UPDATE_POSX, j*TH + gameY+20, (gameArray[j][i]-1)%4*TW, (gameArray[j][i]-1)/4*TH);
				break;
				}
			}
		}
	}catch (Exception e) {
	}
} 

/**
 * The image's bottom sits 8 px below the platform's top at screen y akyy+gameY. All three poses
 * use the standing image's height.
 */
private void drawAky(Graphics g){
	switch(akystate){
	case akystand:
		g.drawImage(akystandimage,akyx-20,akyy+gameY-(akystandimage.getHeight())+8 ,0);
		break;
	case akyleft:
		g.drawImage(akyleftimage,akyx-20,akyy+gameY-(akystandimage.getHeight())+8 ,0);
		break;
	case akyright:
		g.drawImage(akyrightimage,akyx-20,akyy+gameY-(akystandimage.getHeight())+8 ,0);
		break;
	}
	
}
/**
 * Every 150 frames, unless already at index 0, it targets the next platform up the list, lifts the
 * pole image 9 px and faces it. The walk then moves 3 px sideways and 2 px up per frame; for
 * example 48 to 120 takes 24 frames and rises 48 px. When the walk ends the timer restarts at 1,
 * and the next frame snaps to the target and stands.
 */
private void updateAky(){
	
	if(akycounter%150==0){
		if(akystandposition>0){
		akystandposition--;
	
		akymove=true;
		ObjectClass platform = (ObjectClass)countplane.elementAt(akystandposition);
	      
	        	akytargetx = platform.indexX*TW;
	        	akytargety=platform.indexY*TH;
	        	akyyposition=akyyposition-9;
	           
	        if(akytargetx>akyx){
	    		akystate=akyright;
	    	}else{
	    		akystate=akyleft;
	    		}
		}
	}
	
    if (akymove) {
        switch(akystate){
    	case akyleft:
    		if(akytargetx<akyx){
    			akyx=akyx-3;
    			akyy=akyy-2;
    		} else {
				akymove = false;
				akycounter = 1;
		    	}
    		break;
    	case akyright:
    		if(akytargetx>akyx){
    			akyx=akyx+3;
    			akyy=akyy-2;
    			} else {
    	    		akymove=false;
    	    		akycounter=1;
    	    		}
    		break;
    	}
    }else{
    	akyx=akytargetx;
    	akyy=akytargety;
    	akystate=akystand;
    }
}
/**
 * Cloud positions advance inside the draw methods, so their speed follows paint calls rather than
 * run.
 */
int cloud1x=0;
int cloud2x=0;
float cloud3x=0;
private void drawcloud1(Graphics g){
	
	
	cloud1x++;
	if (cloud1x>m_pBase.width){
		cloud1x=0;
		}
	g.drawImage(cloud1, cloud1x, 50,0);
}
private void drawcloud2(Graphics g){
	cloud2x--;
	if(cloud2x<-cloud2.getWidth()){
		cloud2x=m_pBase.width;	
	}
	g.drawImage(cloud2, cloud2x, 130,0);
}
/**
 * A float position lets the 1.5 px steps accumulate. The cast truncates only when drawing.
 */
private void drawcloud3(Graphics g){
	cloud3x=cloud3x+1.5f;
	if(cloud3x>m_pBase.width){
		cloud3x=0;	
	}
	g.drawImage(cloud3, (int)cloud3x, 220,0);
}

}
