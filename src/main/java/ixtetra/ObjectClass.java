/*
 * Holds one object on the tile map (a coin drawn with the garland sprite, a crab, a walking man, a
 * bullet, a life or a check point) and moves, animates and draws it. reset places an object at a
 * tile with the defaults of its type. resetBlast instead launches it along an arc that trajectory
 * advances; code stays -111 for tile-placed objects and takes the caller's value for launched
 * ones, and paint picks its drawing by it. update steps the object and uses checkCollision, which
 * turns the object's box into probes on game.checkCollision. paint draws at X,Y or at _X,_Y,
 * shifted by game.gameX and game.gameY, and showPower is an on/off flag whose meaning depends on
 * TYPE.
 */
package ixtetra;

import javax.microedition.lcdui.Graphics;

public class ObjectClass
{
    /**
     * P_T_M_RATIO scales elapsed time in trajectory, and at 1 it leaves the arc unchanged. TYPE is
     * one of the Constants.OBJECT_ kinds and selects the branch in every switch below.
     */
    int P_T_M_RATIO=1,TYPE;
    /**
     * X,Y is the pixel top-left in map space, before paint adds the scroll offset. W,H is the size
     * of one sprite frame, indexX,indexY is the tile given to reset, and code is -111 for
     * tile-placed objects or the caller's code after resetBlast.
     */
    int X,Y,W,H,indexX,indexY,code;
    /**
     * One of the Constants.MOVE_ values; update and paint branch on it, and checkCollision uses it
     * to choose which side to probe.
     */
    int moveDirection;
    int moveX,moveY;
    /**
     * incX,incY are the pixel steps per update (crab and man 2 and 3, bullet TW/2), passed with
     * mX,mY to game.checkCollision. paint lifts enemies by mY-incY, which is 1 pixel with the
     * enemy values 4 and 3.
     */
    int incX,incY,mX,mY;
    /**
     * Approximation of pi, used only to turn resetBlast's angle from degrees to radians.
     */
    double PI=3.142857;
    /**
     * frame is the current column in the sprite sheet; counter counts update calls, and paint
     * steps frames only on some of its values.
     */
    int    frame;
    int    counter;
    
    /**
     * Launch state for resetBlast and trajectory: time since launch, velocity components, current
     * arc position _X,_Y, previous position pX,pY, launch point and gravity.
     */
    float timeElapsed;
    float vX;
    float vY;
    float _X,_Y;
    float pX,pY; 
    float launch_x,launch_y;
    float GRAVITY;
    /**
     * m_pBase supplies the screen width, random start frames and cropImage; game supplies sprites,
     * tile and map sizes, scroll offsets and tile collision.
     */
    BaseCanvas m_pBase;
    GameClass game;
    /**
     * Per type: an enemy that has come into view, a bullet or launched object still in flight, or
     * an active check point; a coin is drawn only while it is false.
     */
    boolean showPower;
    boolean collided;
    /**
     * game is read from base once, so base.m_pGameClass must already exist when objects are built;
     * a later replacement of it is not seen here.
     */
    public ObjectClass(BaseCanvas base)
    {
        m_pBase  =  base;
        game     =  m_pBase.m_pGameClass;
    }
    
    /**
     * x and y arrive as tile indices and are turned into the tile's top-left pixel by TW and TH.
     */
    public void reset(int type,int x,int y)
    {
        TYPE = type;
        indexX = x;
        indexY = y;
        // From here on x,y are pixels: tile (3,2) with TW=TH=16 gives (48,32).
        x = x * game.TW;
        y = y * game.TH;
        showPower = false;
        collided    = false;
        moveDirection = Constants.MOVE_UP;
        moveX = moveY = 0;
        incX  = incY  = 0;
        mX    = mY    = 0;
        counter = 0;
        switch(TYPE)
        {
            case Constants.OBJECT_COIN://GARLAND 
                    // W and H change only when the sprite is loaded; otherwise they keep whatever
                    // the previous reset of this object left.
                    if(game.garland != null)
                    {
                        W = game.garland.getWidth();
                        H = game.garland.getHeight();
                    }
                    // Centres the coin in its tile: with TW=16 and W=10 at tile column 3, X =
                    // 48+8-5 = 51.
                    X = x + game.TW/2 - W/2;
                    Y = y + game.TH/2 - H/2;
                    break;
            case Constants.OBJECT_CRAB://ENEMY CRAB
            case Constants.OBJECT_MAN://ENEMY MAN    
                    X = x; Y = y;
                    // Enemies start in direction MOVE_LEFT, which update moves by X -= incX.
                    moveDirection = Constants.MOVE_LEFT;
                    showPower = false;
                    incX = 2; incY  =3;
                    mX   = 2; mY    = 4;
                    switch(TYPE)
                    {
                        case Constants.OBJECT_CRAB:
                                if(game.enemyCrab != null)
                                {
                                    // The crab sheet holds 8 frames side by side, so W is one
                                    // eighth of the image width.
                                    W = game.enemyCrab.getWidth()/8;
                                    H = game.enemyCrab.getHeight();
                                }
                                code = -111;
                                frame = m_pBase.random.next(0,7);
                                
                                // Returns early, so the shared code and frame assignments after
                                // the switch are skipped; both were already set here.
                                return;
                        case Constants.OBJECT_MAN:
                                if(game.enemyMan != null)
                                {
                                    // The man sheet is 6 frames wide and 2 rows high. Row 0 faces
                                    // right and row H faces left.
                                    W = game.enemyMan.getWidth()/6;
                                    H = game.enemyMan.getHeight()/2;
                                }
                                // Raises him by his own height so his feet rest on the tile's top
                                // edge instead of inside the tile.
                                Y -= H;
                                code = -111;
                                frame = m_pBase.random.next(0,5);
                                
                                return;
                    }
                    break;
           case Constants.OBJECT_BULLET_FIRE: //bullet
                    if(game.bullet != null)
                    {
                        W = game.bullet.getWidth();
                        H = game.bullet.getHeight();
                    }
                    // The bullet is centred on the tile's corner point (x,y), not on the tile
                    // centre.
                    X = x - W/2;
                    Y = y - H/2;
                    showPower = true;
                    // Moves half a tile per update. moveDirection is still MOVE_UP from above, so
                    // update moves the bullet only once its direction is set to MOVE_RIGHT or
                    // MOVE_LEFT.
                    incX      = game.TW/2;
                    break;
           case Constants.OBJECT_CHECK_POINT: //check point, active from the start
                    showPower = true;
           // A life keeps showPower false here, so update leaves it in place until the flag is
           // set.
           default: //life and check point sit at their tile
                    X = x; Y = y;
                    break;
        }//switch ends
        
        // Reached by coin, bullet, check point and any other type. The -111 marks the object as
        // tile-placed for paint.
        code = -111;
        frame = m_pBase.random.next(0,7);
    }
    
    /**
     * Launches from tile (x,y): velocity and theta (in degrees) give the start speed and angle,
     * and direction becomes moveDirection, which paint uses for the man's facing row. cod becomes
     * code, so paint draws a launched crab or man at _X,_Y.
     */
    public void resetBlast(int type,int cod,int x,int y,float velocity, int theta,int direction)
    {
        TYPE = type;
        indexX = x; indexY = y;
        x = x * game.TW;
        y = y * game.TH;
        GRAVITY = 1.8f;
        switch(TYPE)
        {
            case Constants.OBJECT_COIN://GARLAND 
                    if(game.garland != null)
                    {
                        W = game.garland.getWidth();
                        H = game.garland.getHeight();
                    }
                    
                    break;
            case Constants.OBJECT_CRAB://ENEMY CRAB
                    if(game.enemyCrab != null)
                    {
                        W = game.enemyCrab.getWidth()/8;
                        H = game.enemyCrab.getHeight();
                    }
                    break;
            case Constants.OBJECT_MAN://ENEMY MAN    
                    if(game.enemyMan != null)
                    {
                        W = game.enemyMan.getWidth()/6;
                        H = game.enemyMan.getHeight()/2;
                    }
                    break;
            default:
                    // Types without their own sprite here get a box one third of a tile each way.
                    W = game.TW/3;
                    H = game.TH/3;
                    break;
        }//switch ends
        X  = x; Y  = y;   _X = x; _Y = y;
        launch_x = x;
        launch_y = y;
        timeElapsed = 0.0f;
        moveDirection = direction;
        
        // trajectory subtracts vY, so a positive vY moves the object up the screen. Velocity 10 at
        // 90 degrees gives vX near 0 and vY near 10; at 0 degrees it gives vX 10 and vY 0.
        double radian = theta*PI/180;
        vX = (float)(velocity * Math.cos(radian));
        vY = (float)(velocity * Math.sin(radian));
       
        code = cod;
        // Marks the launch as in flight; trajectory clears the flag once the object falls below
        // the map.
        showPower = true;
    }   
    
    /**
     * Adds half a time unit and recomputes the position from the launch point rather than from the
     * last step. Screen Y grows downward, so vY is subtracted and gravity added. With vY=10 and
     * GRAVITY 1.8, t=0.5 gives _Y = launch_y - 5 + 0.45. The top comes near t = vY/(2*GRAVITY) ≈
     * 2.8, and launch height returns near t ≈ 5.6, about eleven calls in.
     */
    void trajectory()
    {
        // Saves the current position into pX,pY before it is overwritten.
        pX = _X;pY = _Y;
        timeElapsed += 0.5f;
        _Y = launch_y - vY*timeElapsed*P_T_M_RATIO + GRAVITY*timeElapsed*P_T_M_RATIO*timeElapsed*P_T_M_RATIO;
        _X = launch_x + vX*timeElapsed*P_T_M_RATIO;
        // The launch ends when _Y passes the map's bottom at NO_OF_ROWS*TH pixels; _X has no bound
        // here.
        if(_Y > game.NO_OF_ROWS*game.TH)
        {
            showPower = false;
        }
        
    }
    
    /**
     * Chooses sprite, frame and row from TYPE, code and moveDirection, and also advances the crab
     * and man animation frames. Any exception while drawing is caught and ignored, so the object
     * is simply not drawn on that call.
     */
    public void paint(Graphics g)
    {
        
        try
        {
            switch(TYPE)
            {
                case Constants.OBJECT_COIN:
                    
                    // A coin is drawn only while showPower is false and it was placed by reset,
                    // and it is drawn 15 pixels lower than Y.
                    if(!showPower && code == -111)
                    {
                        m_pBase.cropImage(g,game.garland,W,H,X+game.gameX,Y+game.gameY+15,0*W,0);
                    }
                    
                    break;
                case Constants.OBJECT_CRAB:
                    if(code == -111)
                    {
                        // A crab that update has not yet woken is not drawn.
                        if(showPower)
                        {
                            // The frame steps on paint calls where counter is even and wraps from
                            // 7 back to 0, cycling through all eight frames.
                            if( (counter%2) == 0)
                            {
                                if(frame >= 7)frame = 0;
                                else         frame++;
                            }
                            switch(moveDirection)
                            {
                                case Constants.MOVE_RIGHT:
                                    // Right-facing crabs use the separate enemyCrab1 sheet, and
                                    // left-facing ones use enemyCrab; frame*W selects the column.
                                    m_pBase.cropImage(g,game.enemyCrab1,W,H,X+game.gameX,Y-(mY-incY)+game.gameY,frame*W,0);
                                break;
                                case Constants.MOVE_LEFT:
                                    m_pBase.cropImage(g,game.enemyCrab,W,H,X+game.gameX,Y-(mY-incY)+game.gameY,frame*W,0);
                                break;
                            }
                        }
                    }
                    else
                    {
                        // A launched crab is drawn with frame 0 at its arc position.
                        m_pBase.cropImage(g,game.enemyCrab,W,H,(int)_X+game.gameX,(int)_Y-(mY-incY)+game.gameY,0,0);
                    }
                    break;
                case Constants.OBJECT_MAN:
                    if(code == -111)
                    {
                        if(showPower)
                        {
                            switch(moveDirection)
                            {
                                // The STAND directions are the man's falling states and use frames 0 to
                                // 1. MOVE_RIGHT/MOVE_LEFT walk on frames 2 to 5. Right uses row 0; left
                                // uses row H.
                                case Constants.MOVE_RIGHT_STAND:
                                    // Stand frames step when counter is a multiple of 3 and
                                    // alternate between 0 and 1.
                                    if( (counter%3) == 0)
                                    {
                                        if(frame >= 1)frame = 0;
                                        else         frame++;
                                    }
                                    m_pBase.cropImage(g,game.enemyMan,W,H,X+game.gameX,Y-(mY-incY)+game.gameY,frame*W,0);
                                break;
                                case Constants.MOVE_LEFT_STAND:
                                    if( (counter%3) == 0)
                                    {
                                        if(frame >= 1)frame = 0;
                                        else         frame++;
                                    }
                                    m_pBase.cropImage(g,game.enemyMan,W,H,X+game.gameX,Y-(mY-incY)+game.gameY,frame*W,H);
                                break;
                                case Constants.MOVE_RIGHT:
                                    if( (counter%3) == 0)
                                    {
                                        // Walk frames run 2, 3, 4, 5 and then back to 2. A frame
                                        // of 0 or 1, left from standing or from reset, first steps
                                        // to 1 or 2.
                                        if(frame >= 5)frame = 2;
                                        else         frame++;
                                    }
                                    m_pBase.cropImage(g,game.enemyMan,W,H,X+game.gameX,Y-(mY-incY)+game.gameY,frame*W,0);
                                break;
                                case Constants.MOVE_LEFT:
                                    if( (counter%3) == 0)
                                    {
                                        if(frame >= 5)frame = 2;
                                        else         frame++;
                                    }
                                    m_pBase.cropImage(g,game.enemyMan,W,H,X+game.gameX,Y-(mY-incY)+game.gameY,frame*W,H);
                                break;
                            }
                        }
                    }
                    else
                    {
                        // A launched man uses frame 0 of the row for his facing and, unlike the
                        // crab, is not lifted by mY-incY.
                        switch(moveDirection)
                        {
                            case Constants.MOVE_RIGHT_STAND:
                            case Constants.MOVE_RIGHT:
                                m_pBase.cropImage(g,game.enemyMan,W,H,(int)_X+game.gameX,(int)_Y+game.gameY,0,0);
                            break;
                            case Constants.MOVE_LEFT_STAND:
                            case Constants.MOVE_LEFT:
                                m_pBase.cropImage(g,game.enemyMan,W,H,(int)_X+game.gameX,(int)_Y+game.gameY,0,H);
                            break;
                        }
                    }
                    break;   
                case Constants.OBJECT_BULLET_FIRE:
                    // Anchor 0 is treated by MIDP as TOP|LEFT. The bullet is drawn whatever its
                    // showPower value is.
                    g.drawImage(game.bullet,X+game.gameX,Y+game.gameY,0);
                    break;
            }//switch ends
         }
         catch(Exception e){}
    }

    /**
     * Steps the object once according to TYPE: enemies walk after coming near the view, a life
     * rises and a bullet flies. counter rises on every call and drives paint's frame timing.
     */
    public void update()
    {
        counter++;
        switch(TYPE)
        {
            case Constants.OBJECT_COIN:
                
                break;
            case Constants.OBJECT_CRAB:
                // The crab wakes once its spawn column indexX*TW lies between one tile left of the
                // view and two tiles past its right edge. The view starts at |gameX| and is
                // m_pBase.width wide. With gameX -160, TW 16 and width 240, that range is 144 to
                // 432 pixels, so indexX 20 (320) wakes. Nothing here puts it back to sleep.
                if((indexX * game.TW) >= (Math.abs(game.gameX) - game.TW) && (indexX * game.TW) <= (Math.abs(game.gameX)+m_pBase.width+2*game.TW))
                {
                    showPower = true;
                }
                if(showPower)
                {
                    switch(moveDirection)
                    {
                        case Constants.MOVE_RIGHT:
                                if(!checkCollision(Constants.MOVE_RIGHT,false))
                                {    
                                    // The crab turns at a blocking tile, at the left edge, or at
                                    // the map width minus its own width.
                                    if(X < game.NO_OF_COLUMNS*game.TW - W)
                                        X += incX;
                                    else
                                        moveDirection = Constants.MOVE_LEFT;
                                }
                                else 
                                    moveDirection = Constants.MOVE_LEFT;
                                break;
                        case Constants.MOVE_LEFT:
                                if(!checkCollision(Constants.MOVE_LEFT,false))
                                {    
                                    if(X > 0)
                                        X -= incX;
                                    else
                                        moveDirection = Constants.MOVE_RIGHT;
                                }
                                else 
                                    moveDirection = Constants.MOVE_RIGHT;
                                break;
                    }
                }
                break;   
            case Constants.OBJECT_MAN:
                // The man's window is narrower and ends at the view's right edge itself.
                if((indexX * game.TW) >= (Math.abs(game.gameX) - game.TW) && (indexX * game.TW) <= (Math.abs(game.gameX)+m_pBase.width))
                {
                    showPower = true;
                }
                if(showPower)
                {
                    switch(moveDirection)
                    {
                        case Constants.MOVE_RIGHT:
                                // The side check comes first and reverses on a hit, so the drop
                                // checks below use the possibly new direction.
                                if(!checkCollision(Constants.MOVE_RIGHT,false))
                                {
                                    X += incX;
                                }
                                else 
                                    moveDirection = Constants.MOVE_LEFT;
                                
                                // Probe MOVE_DOWN_END looks straight down from the column ahead. If no
                                // row below collides, the man switches to a STAND direction. update
                                // has no branch for those states, so he stops moving.
                                if(!checkCollision(Constants.MOVE_DOWN_END,false))
                                {
                                    switch(moveDirection)
                                    {
                                        case Constants.MOVE_RIGHT:
                                                moveDirection = Constants.MOVE_RIGHT_STAND;
                                                break;
                                        case Constants.MOVE_LEFT:
                                                moveDirection = Constants.MOVE_LEFT_STAND;
                                                break;
                                    }
                                }
                                else
                                {
                                    // Ground exists somewhere below the column ahead. If the box
                                    // itself does not collide downward, he drops by incY (3
                                    // pixels) this step.
                                    if(!checkCollision(Constants.MOVE_DOWN,false))
                                    {
                                        Y += incY;
                                    }
                                }
                                break;
                        case Constants.MOVE_LEFT:
                                if(!checkCollision(Constants.MOVE_LEFT,false))
                                {
                                    X -= incX;
                                }
                                else 
                                    moveDirection = Constants.MOVE_RIGHT;
                                
                                if(!checkCollision(Constants.MOVE_DOWN_END,false))
                                {
                                    switch(moveDirection)
                                    {
                                        case Constants.MOVE_RIGHT:
                                                moveDirection = Constants.MOVE_RIGHT_STAND;
                                                break;
                                        case Constants.MOVE_LEFT:
                                                moveDirection = Constants.MOVE_LEFT_STAND;
                                                break;
                                    }
                                }
                                else
                                {
                                    if(!checkCollision(Constants.MOVE_DOWN,false))
                                    {
                                        Y += incY;
                                    }
                                }
                                break;
                        
                    }
                }
                break;
            case Constants.OBJECT_LIFE:
                // A life rises only while showPower is set, and stops once Y is above the row one
                // tile over its spawn row. With indexY 5 and TH 16, it starts at 80 and stops once
                // Y is below 64.
                if(!showPower || Y < ((indexY-1) * game.TH))  return;
                Y = Y - game.incY;
                break;
                
            case Constants.OBJECT_BULLET_FIRE:
                if(!showPower)  return;
                else
                {
                    switch(moveDirection)
                    {
                        case Constants.MOVE_RIGHT:
                            // Only bullets pass destroy as true, and it goes through to
                            // game.checkCollision; a hit ends the bullet.
                            if(checkCollision(Constants.MOVE_RIGHT,true))
                            {
                                showPower = false;
                            }
                            else
                            {
                                X += incX;
                            }
                            break;
                        case Constants.MOVE_LEFT:
                            if(checkCollision(Constants.MOVE_LEFT,true))
                            {
                                showPower = false;
                            }
                            else
                            {
                                X -= incX;
                            }
                            break;
                    }
                }
                // A bullet more than two tiles outside the view on either side is switched off
                // even without a hit.
                if((X) < ((Math.abs(game.gameX) - 2*game.TW)) || (X) > (Math.abs(game.gameX)+m_pBase.width + 2*game.TW))
                {
                    showPower = false;
                }
                break;
        }//switch ends
    }
     
    
    /**
     * dir picks the probe: MOVE_UP to MOVE_RIGHT pass the object's box straight to
     * game.checkCollision, MOVE_DOWN_END scans downward, and the two END probes measure gaps.
     * Any other dir returns false.
     */
    public boolean checkCollision(int dir, boolean destroy)
    {
        // Only the shifted and scanning probes below use row, col and gap; the plain directions
        // pass X and Y directly.
        boolean collide = false;
        int     row = Y, col = X,gap = 0;
        
        switch(dir)
        {
            // Probes downward one box width ahead in the moving direction; any other moveDirection
            // probes straight below.
            case Constants.MOVE_DOWN_HACK:
                    switch(moveDirection)
                    {
                        case Constants.MOVE_RIGHT:
                            col = col + W;
                            break;
                        case Constants.MOVE_LEFT:
                            col = col - W; 
                            break;
                    }
                    collide = game.checkCollision(Constants.MOVE_DOWN,col,Y,W,H,mX,mY,incX,incY,destroy);  
                    break;
            // Scans from Y down to the map's bottom in incY steps, one box width ahead, and stops
            // at the first hit. It relies on a positive incY and returns false at once if Y is
            // already at or below the bottom. With Y 100, incY 3 and a 160-pixel map, it makes 20
            // probes at rows 100 to 157.
            case Constants.MOVE_DOWN_END:
                    row = Y; col = X;
                    switch(moveDirection)
                    {
                        case Constants.MOVE_RIGHT:
                            col = col + W;
                            break;
                        case Constants.MOVE_LEFT:
                            col = col - W; 
                            break;
                    }
                    for(; row < (game.NO_OF_ROWS*game.TH); row += incY)
                    {
                        collide = game.checkCollision(Constants.MOVE_DOWN,col,row,W,H,mX,mY,incX,incY,destroy);  
                        if(collide)  break;
                    }
                    break;
            // The side scanned is chosen by moveDirection, not by which END value was passed; any
            // other moveDirection gives false.
            case Constants.MOVE_RIGHT_END: case Constants.MOVE_LEFT_END://ray projection
                    row = Y + H/2;col = X;  gap = 0;
                    switch(moveDirection)
                    {
                        case Constants.MOVE_RIGHT:
                        
                            // Only an object standing on ground is tested further; otherwise the
                            // result stays false.
                            collide = game.checkCollision(Constants.MOVE_DOWN,X,Y,W,H,mX,mY,incX,incY,destroy);
                            if(collide)
                            {    
                                // Counts how far the box could slide left, behind a right-mover,
                                // before hitting a wall, in incX steps up to 4 tiles. With TW 16
                                // and incX 2, that is at most 32 probes, and gap ends at 64 when
                                // nothing is hit.
                                for(gap = 0; gap < (4*game.TW);)
                                {
                                    collide = game.checkCollision(Constants.MOVE_LEFT,col,Y,W,H,mX,mY,incX,incY,destroy);
                                    if(collide)  break;
                                    gap += incX;
                                    col -= incX;
                                }
                                // At least 2.5 tiles must be free (40 pixels at TW 16). A second
                                // scan at mid-height, row Y+H/2, then measures how long the
                                // blocking run there lasts, and the result is true only if that
                                // run also reaches 2.5 tiles.
                                if(gap >= (5*game.TW/2))
                                {
                                    gap = 0; col = X;
                                    for(gap = 0; gap < (4*game.TW);)
                                    {
                                        collide = game.checkCollision(Constants.MOVE_LEFT,col,row,W,H,mX,mY,incX,incY,destroy);
                                        if(!collide)  break;
                                        gap += incX;
                                        col -= incX;
                                    }
                                    if(gap >= (5*game.TW/2)) collide = true;
                                    else                     collide = false; 
                                }
                                else collide = false;
                            }    
                            break;
                        case Constants.MOVE_LEFT:
                        
                            // The left-mover checks ground half a box width to its left and scans
                            // to the right, mirroring the branch above.
                            collide = game.checkCollision(Constants.MOVE_DOWN,X - W/2,Y,W,H,mX,mY,incX,incY,destroy);
                            if(collide)
                            {    
                                for(gap = 0; gap < (4*game.TW);)
                                {
                                    collide = game.checkCollision(Constants.MOVE_RIGHT,col,Y,W,H,mX,mY,incX,incY,destroy);
                                    if(collide)  break;
                                    gap += incX;
                                    col += incX;
                                }
                                if(gap >= 5*game.TW/2)
                                {
                                    gap = 0; col = X;
                                    for(gap = 0; gap < (4*game.TW);)
                                    {
                                        collide = game.checkCollision(Constants.MOVE_RIGHT,col,row,W,H,mX,mY,incX,incY,destroy);
                                        if(!collide)  break;
                                        gap  += incX;
                                        col += incX;
                                    }
                                    if(gap >= 5*game.TW/2)  collide = true;
                                    else                    collide = false; 
                                }
                                else collide = false;
                            }
                            break;
                            
                    }   
                    break;
            
            // The plain directions test the box exactly where it stands at X,Y.
            case Constants.MOVE_RIGHT:
                    collide = game.checkCollision(dir,X,Y,W,H,mX,mY,incX,incY,destroy); 
                    break;
            case Constants.MOVE_LEFT:
                    collide = game.checkCollision(dir,X,Y,W,H,mX,mY,incX,incY,destroy);
                    break;
            case Constants.MOVE_DOWN:
                    collide = game.checkCollision(dir,X,Y,W,H,mX,mY,incX,incY,destroy); 
                    break;
            case Constants.MOVE_UP:
                    collide = game.checkCollision(dir,X,Y,W,H,mX,mY,incX,incY,destroy);    
            
        }
    
        return collide;
    }    
    
}
