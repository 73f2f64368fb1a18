/*
 * Runs the full-screen game canvas, which owns the splash, menu, form and game screens and sends
 * painting, ticks, keys and pointer events to whichever one mState selects. run queues itself
 * again through the display's callSerially. A pass that comes at least timeDiff (50 ms) after the
 * last one advances the active screen and requests a repaint, while showNotify and hideNotify flip
 * threadFlag and appPaused to resume or halt that work. Key and pointer handlers share the select
 * and back flags with drawSoftKeys, and taps in the bottom corners become soft-key presses. A
 * bounded random helper and rectangle and line hit tests are also provided.
 */
package ixtetra;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BaseCanvas extends Canvas implements Runnable,CommandListener{
    
    public IxteTra midlet;
    Thread thread;
    /**
     * Raised by showNotify and lowered by hideNotify; while false, a pass that is due skips the
     * screen update and the repaint.
     */
    boolean threadFlag = false;
    /**
     * True from hideNotify until the next showNotify; while set, run does no timing work but still
     * queues itself again.
     */
    boolean appPaused;
    /**
     * Tick timing in milliseconds: a screen advances only when currentTime - startTime reaches
     * timeDiff, and startTime then moves up to currentTime.
     */
    long currentTime;
    long startTime;
    long timeDiff;
    /**
     * Set by any drag and cleared on the next press, so a touch that moved is never taken as a
     * soft-key tap on release.
     */
    boolean pointDragged = false;
    boolean isTouchDevice = false;
    private Command backCommand;
    
    
    
    /**
     * Filled by loadImages; each stays null if its resource fails to load, and the draw methods
     * then skip it, drawBackGround by testing for null and drawSoftKeys by catching the exception.
     */
    Image selectNor;
    Image backNor;
    Image background;
    Image btnSelect;
    Image btnUnSelect;
    Image name;
    
    
    
    private int nameX,nameY;
    /**
     * Set in init: soft-key icons are centred selectX pixels in from the left or right edge and
     * selectY pixels above the bottom, and the touch zones reuse selectX for their size.
     */
    int selectX,selectY,Anchor;
    
    /**
     * Pressed state of the left and right soft keys; it is set on a press and cleared on every key
     * or pointer release.
     */
    boolean select = false;
    boolean back = false;
    
    /**
     * Current screen, one of the Constants.STATE_ values; paint, run and every input handler
     * switch on it.
     */
    int mState;
    
    /**
     * Layout size, capped at 240 by 400 in init; DIFF_Y is how far the height exceeds 320, which
     * is 80 on a 400-tall area and negative on shorter ones.
     */
    int width,height,DIFF_Y;
    
    RandomNum random;
    
    Splash m_pSplash;
    MenuClass m_pMenuClass;
    DataForm m_pDataForm;
    GameClass m_pGameClass;
    GameRMS savedata;
    
    
    
    int GameCoins;
    
    
    /**
     * Both press and motion events are required, so a screen that reports presses but not drags
     * counts as non-touch: it gets no Back command and every pointer handler returns at once.
     */
    public boolean isTouchDevice(){
        if(hasPointerEvents() && hasPointerMotionEvents()){
            return true;
        }
        return false;
    }
    /**
     * Starts the loop thread only the first time; later calls just raise threadFlag and notify a
     * run that is blocked in wait.
     */
    public void showNotify() {
        if(appPaused){
            appPaused = false;
        }
        threadFlag = true;
        if(thread == null)
        {
            thread = new Thread(this);
            thread.start();
        }
        synchronized (this) {
            notify();
        }
    }
    /**
     * Stops sound along with the loop, so nothing plays while the canvas is hidden.
     */
    public void hideNotify() {
        appPaused = true;
        threadFlag = false;
        midlet.sound_stop();
    }
    
    /**
     * init must run after setFullScreenMode so getWidth/getHeight give the full-screen size. It
     * must also run before addBackCommand, which reads isTouchDevice.
     */
    public BaseCanvas(IxteTra midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        init();
        addBackCommand(this);
        random = new RandomNum(this);
        SFont.initFont();
        savedata = new GameRMS();
        // Splash images load here, before the first paint, because init leaves the canvas on the
        // logo screen.
        m_pSplash = new Splash(this);
        m_pSplash.loadImage();
        m_pMenuClass = new MenuClass(this);
        m_pDataForm = new DataForm(this);
        m_pGameClass = new GameClass(this);
        loadImages();
    }
    
    
    /**
     * Only touch devices get a Back command, and the canvas passed in becomes its listener.
     */
    public void addBackCommand(BaseCanvas m_pBase){
        if(isTouchDevice){
            backCommand = new Command("Back", Command.BACK, 1);
            this.addCommand(backCommand);
            this.setCommandListener(m_pBase);
        
        }
    }
    /**
     * Replays Back as a KEY_RIGHT_SOFT release, so the active screen handles it like the hardware
     * key; only keyReleased runs, not keyPressed.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            keyReleased(Constants.KEY_RIGHT_SOFT);
        }
    }
    
    
    /**
     * Each image loads in its own try, so one missing file does not stop the others; the null
     * checks make a repeat call fetch only what is still missing.
     */
    public void loadImages()
    {
        try{
            if(selectNor == null)
                selectNor = Image.createImage("/btn_selction_nor.png");
        }catch(Exception e){}
        try{
            if(backNor == null)
                backNor = Image.createImage("/btn_back_nor.png");
        }catch(Exception e){}
       
        try{
            if(btnSelect == null)
                btnSelect = Image.createImage("/button_select.png");
        }catch(Exception e){}
        try{
            if(btnUnSelect == null)
                btnUnSelect = Image.createImage("/button_unselect.png");
        }catch(Exception e){}
        try{
            if(background == null)
                background = Image.createImage("/menuback.jpg");
        }catch(Exception e){}
        
    }
    /**
     * Drops the name image reference and asks for a garbage collection.
     */
    public void nullImage()
    {
        name = null;
        System.gc();
    }
    public void init()
    {
        width = getWidth();
        height = getHeight();
        // Caps the layout area; on a larger screen paint fills the rest with near-black, and all
        // positions are laid out within 240 by 400.
        if(width > 240){
            width = 240;
        }
        if(height > 400){
            height = 400;
        }
        // For example, height 400 gives DIFF_Y 80 and nameY 20, and height 300 gives DIFF_Y -20
        // and nameY -5.
        DIFF_Y = height-320;
        nameX = 26;
        nameY = DIFF_Y/4;
        selectX = 23;
        selectY = 18;
        Anchor = Graphics.TOP | Graphics.HCENTER;
        
        SFont.CFONT_HEIGHT = 12;
        
        // 50 ms per tick, so screens advance at most about 20 times a second.
        timeDiff = 50;
        startTime = System.currentTimeMillis();
        currentTime = startTime;
        isTouchDevice = isTouchDevice();
        // Every launch starts on the logo screen.
        mState= Constants.STATE_LOGO;
    }
    
    /**
     * Centres the background in the capped area, at (120, 200) for 240 by 400; nothing is drawn
     * while the image is missing.
     */
    public void drawBackGround(Graphics g )
    {
        if(background != null){
            g.drawImage(background, width/2, height/2, Graphics.VCENTER | Graphics.HCENTER);
            if(name != null){
            }
        }
    }
    
    /**
     * A side is drawn only when its label is the "Select" or "Back" constant that paint passes;
     * null leaves that side empty. Select sits at (selectX, height - selectY), which is (23, 382)
     * on a 400-tall area, and Back mirrors it at width - selectX.
     */
    public void drawSoftKeys(Graphics g,String left ,String right)
    {
        try{
            if(left == "Select"){
                if(select){
                    g.drawImage(selectNor, selectX, height-selectY, Graphics.VCENTER | Graphics.HCENTER);
                }
                else{
                    g.drawImage(selectNor, selectX, height-selectY, Graphics.VCENTER | Graphics.HCENTER);
                }
            }
        }catch(Exception e){}
        try{
            if(right == "Back"){
                if(back){
                    g.drawImage(backNor, width-selectX, height-selectY, Graphics.VCENTER | Graphics.HCENTER);
                }
                else{
                    g.drawImage(backNor, width-selectX, height-selectY, Graphics.VCENTER | Graphics.HCENTER);
                }
            }
        }catch(Exception e){}
    }
    
    /**
     * Clears the whole screen to near-black and then the capped area to white before the active
     * screen draws on top; STATE_LEVEL shows only the background and soft keys here.
     */
    public void paint(Graphics g) {
        
        g.setColor( 2, 2,2);
        g.fillRect( 0, 0, getWidth(), getHeight());
        g.setColor(255,255, 255);
        g.fillRect(0, 0, width, height);
        switch(mState){
            case Constants.STATE_LOGO:
            case Constants.STATE_SPLASH:{
                drawBackGround(g);
                m_pSplash.paint(g);
                break;
            }
            case Constants.STATE_MENU:{
                drawBackGround(g);
                // On touch devices the menu shows only the Back icon; softKeyPressed also ignores
                // the left zone on this screen.
                if(!isTouchDevice ){
                    drawSoftKeys(g,"Select","Back");
                }
                else{
                    drawSoftKeys(g,null,"Back");
                }
                m_pMenuClass.paint(g);
                break;
            }
            case Constants.STATE_SOUND_ONOFF:{
                drawBackGround(g);
                drawSoftKeys(g,"Select","Back");
                m_pDataForm.paint(g);
                break;
            }
            case Constants.STATE_GAME:{
                m_pGameClass.paint(g);
                // The Back icon appears only while the game's own GAME_STATE is STATE_GAME, not in
                // its other sub-states.
                if(m_pGameClass.GAME_STATE == Constants.STATE_GAME){
                    drawSoftKeys(g,null,"Back");
                }
                break;
            }
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:{
                drawBackGround(g);
                drawSoftKeys(g,null,"Back");
                m_pDataForm.paint(g);
                break;
            }
            case Constants.STATE_LEVEL:{
                drawBackGround(g);
                if(!isTouchDevice ){
                    drawSoftKeys(g,"Select","Back");
                }else{
                    drawSoftKeys(g,null,"Back");
                }
                break;
            }
            case Constants.STATE_EXIT:{
                drawBackGround(g);
                drawSoftKeys(g,"Select","Back");
                m_pDataForm.paint(g);
                break;
            }
        }
    }
    
    
    int rectWidth = 200;
    int rectHeight = 100;
    /**
     * Results of getCollideSide, which returns -1 when no side is found.
     */
    public static final int TOP_SIDE = 1;
    public static final int RIGHT_SIDE = 2;
    public static final int BOTTOM_SIDE = 3;
    public static final int LEFT_SIDE = 4;
    
    /**
     * Maps the raw code through KeyCodeAdapter when one is available, then sets the soft-key
     * flags; only the game screen is handed presses, and every other screen acts on release.
     */
    public void keyPressed(int keyCode) {
        KeyCodeAdapter ka = KeyCodeAdapter.getInstance(this);
        if (ka != null) {
            keyCode = ka.adaptKeyCode(keyCode);
        }
        switch(keyCode){
            case Constants.KEY_LEFT_SOFT:{
                select = true;
                break;
            }
            case Constants.KEY_RIGHT_SOFT:{
                back = true;
                break;
            }
            case Constants.KEY_SELECT:{
                select = true;
                break;
            }
        }
        switch(mState){
            case Constants.STATE_GAME:{
                // Clears select again, so a centre press during play leaves no pressed Select
                // state.
                if(keyCode==Constants.KEY_SELECT){
                    select = false;
                }
                m_pGameClass.keyPressed(keyCode);
                break;
            }
        }
    }
    /**
     * Clears both soft-key flags before dispatching, so every release ends the pressed state even
     * when no screen takes the code; the logo, splash and level screens ignore keys here.
     */
    public void keyReleased(int keyCode) {
        KeyCodeAdapter ka = KeyCodeAdapter.getInstance(this);
        if (ka != null) {
            keyCode = ka.adaptKeyCode(keyCode);
        }
        select = false;
        back = false;
        switch(mState){
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_HELP:
            case Constants.STATE_EXIT:
            case Constants.STATE_ABOUT_US:{
                m_pDataForm.keyReleased(keyCode);
                break;
            }
            case Constants.STATE_MENU:{
                m_pMenuClass.keyReleased(keyCode);
                break;
            }
            case Constants.STATE_GAME:{
                m_pGameClass.keyReleased(keyCode);
                break;
            }
        }
    }
    /**
     * Clears pointDragged first so softKeyPressed can treat this touch as a tap, then forwards the
     * point to the active screen even if it landed on a soft key.
     */
    public void pointerPressed(int x,int y)
    {
        if(!isTouchDevice){
            return;
        }
        pointDragged = false;
        softKeyPressed(x,y);
        switch(mState){
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_HELP:
            case Constants.STATE_EXIT:
            case Constants.STATE_ABOUT_US:{
                m_pDataForm.pointerPressed(x,y);
                break;
            }
            case Constants.STATE_MENU:{
                m_pMenuClass.pointerPressed(x,y);
                break;
            }
            case Constants.STATE_GAME:{
                m_pGameClass.pointerPressed(x,y);
                break;
            }
        }
    }
    public void pointerDragged(int x,int y)
    {
        if(!isTouchDevice){
            return;
        }
        pointDragged = true;
        switch(mState){
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_HELP:
            case Constants.STATE_EXIT:
            case Constants.STATE_ABOUT_US:{
                m_pDataForm.pointerDragged(x,y);
                break;
            }
            case Constants.STATE_MENU:{
                m_pMenuClass.pointerDragged(x,y);
                break;
            }
            case Constants.STATE_GAME:{
                m_pGameClass.pointerDragged(x,y);
                break;
            }
        }
    }
    /**
     * A release on a soft-key zone is kept from the form and menu screens, but the game screen
     * receives every release.
     */
    public void pointerReleased(int x,int y)
    {
        if(!isTouchDevice){
            return;
        }
        boolean soft = softKeyReleased(x,y);
        select = false;
        back = false;
        switch(mState){
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_HELP:
            case Constants.STATE_EXIT:
            case Constants.STATE_ABOUT_US:{
                if(!soft){
                    m_pDataForm.pointerReleased(x,y);
                }
                break;
            }
            case Constants.STATE_MENU:{
                if(!soft)
                    m_pMenuClass.pointerReleased(x,y);
                break;
            }
            case Constants.STATE_GAME:{
                m_pGameClass.pointerReleased(x,y);
                break;
            }
        }
    }
    /**
     * The zones are selectX*2 wide and selectX*3 tall in the bottom corners; on a 240 by 400 area
     * the left one spans x 0 to 46 and y 331 to 400, and the right one spans x 194 to 240. The
     * left zone fires KEY_SELECT only on the exit, sound and game screens, and the right zone
     * fires KEY_RIGHT_SOFT on every screen.
     */
    public void softKeyPressed(int x, int y)
    {
        //left
        if(!pointDragged && (x>=0 && x<=selectX*2)  && (y>=height-selectX*3 && y<=height)){
            if(mState == Constants.STATE_EXIT || mState == Constants.STATE_SOUND_ONOFF || mState == Constants.STATE_GAME){
                keyPressed(Constants.KEY_SELECT);
            }
        }//right
        else if(!pointDragged && (x>=width-selectX*2 && x<=width) && (y>=height-selectX*3 && y<=height)){
            keyPressed(Constants.KEY_RIGHT_SOFT);
        }
    }
    /**
     * Works like softKeyPressed but sends releases, and reports whether a zone took the touch so
     * pointerReleased can keep it from the screen.
     */
    public boolean softKeyReleased(int x, int y)
    {
        //left
        if(!pointDragged && (x>=0 && x<=selectX*2)&& (y>=height-selectX*3 && y<=height) ){
            if(mState == Constants.STATE_EXIT || mState == Constants.STATE_SOUND_ONOFF || mState == Constants.STATE_GAME){
                keyReleased(Constants.KEY_SELECT);
                return true;
            }
        }//right
        else if(!pointDragged && (x>=width-selectX*2 && x<=width) && (y>=height-selectX*3 && y<=height)){
            keyReleased(Constants.KEY_RIGHT_SOFT);
            return true;
        }
        return false;
    }
    
    /**
     * Each call does one pass: it first queues itself again with callSerially, so the body keeps
     * repeating alongside the display's event handling, and the timeDiff check below limits how
     * often a screen advances.
     */
    public void run() {
        midlet.getDisplay().callSerially(this);
        if(!appPaused)
        {
            currentTime = System.currentTimeMillis();
            if (currentTime - startTime >= timeDiff) {
                startTime = currentTime;
                
                if (threadFlag)
                {
                    // The sound and level screens have no tick handler here and are only
                    // repainted.
                    switch(mState){
                        case Constants.STATE_LOGO:
                        case Constants.STATE_SPLASH:
                        {
                            m_pSplash.run();
                            break;
                        }
                        case Constants.STATE_GAME:
                        {
                            m_pGameClass.run();
                            break;
                        }
                        case Constants.STATE_MENU:
                        {
                            m_pMenuClass.run();
                            break;
                        }
                        case Constants.STATE_EXIT:
                        case Constants.STATE_HELP:
                        case Constants.STATE_ABOUT_US:
                        {
                            m_pDataForm.run();
                            break;
                        }
                    }
                    repaint();
                }
                else
                {
                    try
                    {
                        // wait(0) has no timeout and blocks until some notify on this canvas, such
                        // as the one in showNotify.
                        synchronized (this) {
                            wait(0);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
    
    /**
     * The width and height parameters shadow the fields. The clip restricts drawing to the window
     * at (xPos, yPos), and the image is shifted so that its point (cx, cy) lands on the window's
     * corner; with cx 32 a 16-wide window shows the third 16-pixel frame of a strip. The
     * full-canvas clip is restored afterwards.
     */
    public void cropImage(Graphics g, Image img, int width, int height, int xPos, int yPos, int cx, int cy) {
        g.setClip(xPos, yPos, width, height);
        g.drawImage(img, xPos - cx, yPos - cy, 0);
        g.setClip(0, 0, getWidth(), getHeight());
    }
    
    static class RandomNum extends Random
    {
        private final BaseCanvas baseCanvas;
        
        public RandomNum(BaseCanvas canvas)
        {
            baseCanvas = canvas;
        }
        
        /**
         * Draws 7-bit values (0 to 127) and redraws until one falls in the inclusive range;
         * next(3, 5) repeats until it gets 3, 4 or 5. Callers must keep 0 <= lowerLimit <=
         * upperLimit <= 127, since other values are never drawn and the loop would keep retrying.
         */
        public int next(int lowerLimit, int upperLimit)
        {
            int number = super.next(7);
            
            while( (number<lowerLimit) || (number>upperLimit) )
                number = super.next(7);
            
            return number;
        }
    }
    
    /**
     * Takes the narrower rectangle as (X, Y, W, H) and the other as the obstacle, then tests the
     * narrower one's corners. A corner inside the obstacle whose point shifted vertically by mY is
     * outside it marks contact through a top or bottom edge, and the answer flips when the first
     * rectangle was the wider one. If no corner qualifies, a straddled left or right obstacle edge
     * gives a side, and otherwise the result is -1.
     */
    public int getCollideSide(int x, int y, int w, int h, int ox, int oy, int ow, int oh,int mY)
    {
        int X = -1;
        int Y = -1;
        int W = -1;
        int H = -1;
        int oX = -1;
        int oY = -1;
        int oW = -1;
        int oH = -1;
        int collideSide = -1;
        
        if(w > ow)
        {
            X = ox;
            Y = oy;
            W = ow;
            H = oh;
            oX = x;
            oY = y;
            oW = w;
            oH = h;
        }
        else
        {
            X = x;
            Y = y;
            W = w;
            H = h;
            oX = ox;
            oY = oy;
            oW = ow;
            oH = oh;
        }
        // Example: (0, 10, 10, 10) against (0, 0, 50, 15) with mY 8 keeps the first rectangle as
        // the narrower one; its corner (0, 10) is inside but (0, 18) is not, so BOTTOM_SIDE is
        // returned.
        if( rectCollide(X, Y, X, Y, oX, oY, oX+oW, oY+oH) && !rectCollide(X,Y+mY,X,Y+mY,oX,oY,oX+oW,oY+oH))
            collideSide = (w > ow)?TOP_SIDE:BOTTOM_SIDE;
        else if ( rectCollide(X, Y+H, X, Y+H, oX, oY, oX+oW, oY+oH) && !rectCollide(X,Y+H-mY,X,Y+H-mY,oX,oY,oX+oW,oY+oH))
            collideSide = (w > ow)?BOTTOM_SIDE:TOP_SIDE;
        else if ( rectCollide(X+W, Y, X+W, Y, oX, oY, oX+oW, oY+oH) && !rectCollide(X+W,Y+mY,X+W,Y+mY,oX,oY,oX+oW,oY+oH))
            collideSide = (w > ow)?TOP_SIDE:BOTTOM_SIDE;
        else if ( rectCollide(X+W, Y+H, X+W, Y+H, oX, oY, oX+oW, oY+oH) && !rectCollide(X+W,Y+H-mY,X+W,Y+H-mY,oX,oY,oX+oW,oY+oH))
            collideSide = (w > ow)?BOTTOM_SIDE:TOP_SIDE;
        else if ( (X<oX) && (X+W>oX) )
        {
            if( rectCollide(X+W, Y+H, X+W, Y+H, oX, oY, oX+oW, oY+oH) && !rectCollide(X+W,Y+H-mY,X+W,Y+H-mY,oX,oY,oX+oW,oY+oH))
                collideSide = (w > ow)?BOTTOM_SIDE:TOP_SIDE;
            else if ( rectCollide(X+W, Y, X+W, Y, oX, oY, oX+oW, oY+oH)&& !rectCollide(X+W,Y+mY,X+W,Y+mY,oX,oY,oX+oW,oY+oH) )
                collideSide = (w > ow)?TOP_SIDE:BOTTOM_SIDE;
            else
                collideSide = (w > ow)?RIGHT_SIDE:LEFT_SIDE;
        }
        else if ( (X<oX+oW) && (X+W > oX+oW) )
        {
            if( rectCollide(X, Y+H, X, Y+H, oX, oY, oX+oW, oY+oH) && !rectCollide(X,Y+H-mY,X,Y+H-mY,oX,oY,oX+oW,oY+oH))
                collideSide = (w > ow)?BOTTOM_SIDE:TOP_SIDE;
            else if ( rectCollide(X, Y, X, Y, oX, oY, oX+oW, oY+oH) && !rectCollide(X,Y+mY,X,Y+mY,oX,oY,oX+oW,oY+oH))
                collideSide = (w > ow)?TOP_SIDE:BOTTOM_SIDE;
            else
                collideSide = (w > ow)?LEFT_SIDE:RIGHT_SIDE;
        }
        
        
        return collideSide;
    }
    
    /**
     * Inclusive overlap test of two axis-aligned boxes given by corners, so boxes that only touch
     * count; when the first box is a single point repeated, as getCollideSide passes it, this
     * becomes a point-in-box test.
     */
    public boolean rectCollide(int imagex1, int imagey1, int imagex2, int imagey2, int objx1, int objy1, int objx2, int objy2)
    {
        return (objy1 <= imagey2 && imagey1 <= objy2 && objx1 <= imagex2 && imagex1 <= objx2);
    }
    /**
     * Finds where the lines through both segments meet using the determinant formula in truncating
     * integer division, then accepts the point only if it lies within both segments' x and y
     * ranges. Parallel lines give a zero divisor, whose ArithmeticException is caught and returns
     * false.
     */
    boolean lineIntersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
        try{
            // Example: (0,0)-(10,10) against (0,10)-(10,0) gives a divisor of -200 and numerators
            // of -1000, so the point (5, 5) is inside both segments and the result is true.
            int x = ((x1*y2-y1*x2)*(x3-x4)- (x1-x2)*(x3*y4-y3*x4))/((x1-x2)*(y3-y4)- (y1-y2)*(x3-x4));
            int y = ((x1*y2-y1*x2)*(y3-y4)- (y1-y2)*(x3*y4-y3*x4))/((x1-x2)*(y3-y4)- (y1-y2)*(x3-x4));
            
            // A meeting point with an x or y of zero is reported as no intersection.
            if (x == 0 || y == 0){
                return false;
            }
            if (x1 >= x2) {
                if (!(x2 <= x && x <= x1)) {
                    return false;
                }
            } else {
                if (!(x1 <= x && x <= x2)) {
                    return false;
                }
            }
            if (y1 >= y2) {
                if (!(y2 <= y && y <= y1)) {
                    return false;
                }
            } else {
                if (!(y1 <= y && y <= y2)) {
                    return false;
                }
            }
            if (x3 >= x4) {
                if (!(x4 <= x && x <= x3)) {
                    return false;
                }
            } else {
                if (!(x3 <= x && x <= x4)) {
                    return false;
                }
            }
            if (y3 >= y4) {
                if (!(y4 <= y && y <= y3)) {
                    return false;
                }
            } else {
                if (!(y3 <= y && y <= y4)) {
                    return false;
                }
            }
            return true;
        }
        catch(Exception e){
            return false;
        }
    }
}
