package ixtetra;

import javax.microedition.lcdui.Graphics;

/**
 * Player sprite and its state machine. From the code the states read as: 0/1 standing right/left,
 * 2/3 falling straight right/left, 4/5 falling while drifting right/left, 6/7 running right/left,
 * 8/9 running jump rising/falling right, 10/11 the same to the left, 12/13 standing jump
 * rising/falling right, 14/15 the same to the left, and 16 dead.
 */
public class Player
{
	BaseCanvas m_pBase;
	GameClass game;


	int currentState; //player states
	int prevState;

	int w; //player image width
	int h; //player image height

	int X; //player current x position w.r.t screen.
	int Y; //player current y position w.r.t screen.
	int pX; //player previous x position
	int pY; //player previous y position
	int mX; //player hitpoint's x position measured from player's upper left x position
	int mY; //player hitpoint's y position measured from player's upper left y position
	int checkX;
	int checkY;

	int startX; //player initial X
	int startY; //player initial Y


	int currentFrameX; //current image frame of player
	int currentFrameY; //current image frame of player
	int counter;
	int TIC = 3; //standing frames are updated on every third tick.
	int jump;
	int JUMP_HGT;
	int shiftY;

	boolean seeForward; //is player facing in forward direction then true else false
	boolean seeUpward; //whether player scores to see something above it.
	boolean seeDownward; //whether player scores to see something below it.
	boolean bottomCollide; //true if player collides with bottom platform else false
	boolean topCollide;
	boolean leftCollide;
	boolean rightCollide;
	boolean reachedTarget; //are all stars collected and player reached target ?
	
	float timeElapsed;
	float vX;
	float vY;
	float launch_x;
	float launch_y;
	float GRAVITY;
	double PI = 3.142857;

	public Player(BaseCanvas base)
	{
		m_pBase = base;
		game = m_pBase.m_pGameClass;
		// Spawns two tiles across and three tiles down, measured from the screen origin.
		init(2*game.TW, 3*game.TH);
	}

	public void init(int _x, int _y)
	{
		startX = _x;
		startY = _y;
		// Jump height is three and a half tiles. For example, with TH=16 it is 48+8=56, so with
		// incY=4 the rising phase lasts 14 ticks.
		JUMP_HGT = 3*game.TH+game.TH/2;
		// The run sheet holds 10 frames side by side, so one frame is a tenth of its width. If the
		// image is null, w and h keep their previous values, which are 0 on first use.
		if (game.playerleft!=null)
		{
			w = game.playerleft.getWidth()/10;
			h = game.playerleft.getHeight();
		}
		// Hit point offsets into the sprite. For example, w=40 and h=60 give mX=10 and mY=20.
		mX = w/4;
		mY = h/3;
		reset(_x, _y);
	}

	public void reset(int _x, int _y)
	{
		// Resets into state 2 (falling right), so on the next tick updateFall drops the player
		// onto the ground below. pX and pY are left untouched.
		currentState = 2;
		counter = 0;
		currentFrameX = 0;
		currentFrameY = 0;
		jump = 0;
		X = _x;
		Y = _y;
		checkX = X;
		checkY = Y;
		shiftY = 0;
		seeForward = true;
		seeUpward = false;
		seeDownward = false;
		bottomCollide = false;
		topCollide = false;
		leftCollide = false;
		rightCollide = false;
		reachedTarget = false;
	}

	public void drawPlayer(Graphics g)
	{
		// Jump sheets step 67x95 per cell but only a 34x81 region is drawn from each cell. incy
		// draws every state 5 px lower than Y.
		int jumpwidth = 67;
		int jumpheight = 95;
		int incy = 5;
		switch(currentState)
		{
			case 0:
				m_pBase.cropImage(g, game.playerright, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			case 1:
				m_pBase.cropImage(g, game.playerleft, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			case 2:
				m_pBase.cropImage(g, game.playerrightjump, 34, 81, X + game.gameX, Y + game.gameY+incy, currentFrameX*jumpwidth, currentFrameY*jumpheight);
				break;
			case 3:
				m_pBase.cropImage(g, game.playerleftjump, 34, 81, X + game.gameX, Y + game.gameY+incy, currentFrameX*jumpwidth, currentFrameY*jumpheight);
				break;
			case 4:
				m_pBase.cropImage(g, game.playerrightjump, 34, 81, X + game.gameX, Y + game.gameY+incy, currentFrameX*jumpwidth, currentFrameY*jumpheight);
				break;
			case 5:
				m_pBase.cropImage(g, game.playerleftjump, 34, 81, X + game.gameX, Y + game.gameY+incy, currentFrameX*jumpwidth, currentFrameY*jumpheight);
				break;
			case 6:
				m_pBase.cropImage(g, game.playerright, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			case 7:
				m_pBase.cropImage(g, game.playerleft, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			case 8:
				m_pBase.cropImage(g, game.playerrightjump, 34, 81, X + game.gameX, Y + game.gameY+incy, currentFrameX*jumpwidth, currentFrameY*jumpheight);
				break;
			case 9:
				m_pBase.cropImage(g, game.playerrightjump, 34, 81, X + game.gameX, Y + game.gameY+incy, currentFrameX*jumpwidth, currentFrameY*jumpheight);
				break;
			case 10:
				m_pBase.cropImage(g, game.playerleftjump, 34, 81, X + game.gameX, Y + game.gameY+incy, currentFrameX*jumpwidth, currentFrameY*jumpheight);
				break;
			case 11:
				m_pBase.cropImage(g, game.playerleftjump, 34, 81, X + game.gameX, Y + game.gameY+incy, currentFrameX*jumpwidth, currentFrameY*jumpheight);
				break;
			case 12:
				m_pBase.cropImage(g, game.playerright, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			case 13:
				m_pBase.cropImage(g, game.playerright, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			case 14:
				m_pBase.cropImage(g, game.playerleft, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			case 15:
				m_pBase.cropImage(g, game.playerleft, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			case 16://destroyed
				m_pBase.cropImage(g, game.playerright, w, h, X + game.gameX, Y + game.gameY+incy, currentFrameX*w, currentFrameY*h);
				break;
			default:
				break;
		}
	}

	public void setState(int state)
	{
		prevState = currentState;
		currentState = state;
	}

	public void setX(int x)
	{
		pX = X;
		X = x;
	}

	public void setY(int y)
	{
		pY = Y;
		Y = y;
	}

	public void setStandY()
	{
		// Snaps the feet (Y+h) up to the top of the tile row they are in. For example, TH=16,
		// h=40, Y=30 gives (70/16)*16-40=24. The snap happens only if the move is at most
		// incY*5/4, so 6 px is accepted when incY is 5 or more.
		int y = (Y+h)/game.TH;
		y *= game.TH;
		y -= h;
		if (Math.abs(y-Y)<=(game.incY*5/4))
			setY(y);
	}

	public void updateForward()
	{
		// The MOVE_* direction codes are the same values as the arrow key codes.
		if (!checkCollision(Constants.MOVE_RIGHT))
		{
			// Right limit keeps the whole sprite on the canvas, since X is its left edge.
			if (X<m_pBase.midlet.canvas.width-w) //If player has not reached right corner of screen then continue running forward.
				setX(X+game.incX);
			else //Else stop at the edge.
				setState(0);
		}
		else
			setState(0);

		//Handle scenario of forward running on a step of high platform.
		if (!checkCollision(Constants.MOVE_DOWN)) //If no platform then space to jump forward.
			setState(4);
	}

	public void updateBackward()
	{
		if (!checkCollision(Constants.MOVE_LEFT))
		{
			if (X>0) //If player has not reached left corner of screen then continue running backward.
				setX(X-game.incX);
			else //Else stop at the edge.
				setState(1);
		}
		else
			setState(1);

		//Handle scenario of backward running on a step of high platform.
		if (!checkCollision(Constants.MOVE_DOWN)) //If no platform then space to jump backward.
			setState(5);
	}

	public void updateFall()
	{
		//Handle scenario of falling
		if (!checkCollision(Constants.MOVE_DOWN)) //If there is no platform below player then it will keep falling.
		{
			// Drop first, then drift sideways at half of incX.
			setY(Y+game.incY);

			switch (currentState)
			{
				case 4: //Scenario of forward running and falling from high platform.
					if (!checkCollision(Constants.MOVE_RIGHT))
					{
						if (X<m_pBase.midlet.canvas.width-w) //If player has not reached right corner of screen then continue running forward.
							setX(X+game.incX/2);
					}
					else
					setState(2);
					break;
				case 5: //Scenario of backward running and falling from high platform.
					if (!checkCollision(Constants.MOVE_LEFT))
					{
						if (X>0) //If player has not reached left corner of screen then continue running backward.
							setX(X-game.incX/2);
					}
					else
					setState(3);
					break;
				default:
					break;
			}
		}
		else //If there is platform below then move player upwards and put player standings.
		{
			switch (currentState)
			{
				case 2:
					setStandY();
					setState(0);
					break;
				case 3:
					setStandY();
					setState(1);
					break;
				case 4: //From forward run move to forward runright.
					// Landing while the key is still held goes straight back to running and skips
					// the snap to the row.
					if (game.KEY_CODE==Constants.KEY_RIGHT)
						setState(6);
					else
					{
						setStandY();
						setState(0);
					}
					break;
				case 5:
					if (game.KEY_CODE==Constants.KEY_LEFT)
						setState(7);
					else
					{
						setStandY();
						setState(1);
					}
					break;
				default:
					break;
			}
		}
	}

	public void updateJump()
	{
		switch (currentState)
		{
			case 8:
				if (jump<JUMP_HGT) //If player has not reached heighest point of jump.
				{
					// jump counts pixels risen since take-off. Hitting a ceiling ends the rise
					// early and resets the counter.
					if (!checkCollision(Constants.MOVE_UP)) //If player doesn't collide with top platform.
					{
						jump += game.incY;
						setY(Y-game.incY);
						game.shiftBackground(Constants.MOVE_UP);
					}
					else
					{
						jump = 0;
						setState(9);
					}
				}
				else //Fall after jump.
				{
					jump = 0;
					setState(9);
				}

				// Horizontal movement runs after the vertical step, so a wall can still turn a
				// rising running jump into a straight jump (12). jump is not reset, so the rise
				// continues from its current height.
				if (!checkCollision(Constants.MOVE_RIGHT)) //Check collision with right sidewall.
				{
					if (X<m_pBase.midlet.canvas.width-w) //If player has not reached right corner of screen then continue running forward.
						setX(X+game.incX);
				}
				else
				{
					// If the rise already ended this tick, state 9 is kept so the fall is not
					// restarted as a new jump.
					if (currentState!=9)
						setState(12);
				}
				break;
			case 9: //Scenario of deacceleration after jump.
				if (!checkCollision(Constants.MOVE_DOWN)) //If there is no platform below player then it will keep falling.
				{
					setY(Y+game.incY);
					game.shiftBackground(Constants.MOVE_DOWN);
				}
				else //If there is platform below then move player upwards and put player standings.
				{
					// Landing with right held resumes running without snapping Y.
					if (game.KEY_CODE==Constants.KEY_RIGHT) //If key is pressed then move to respective forward state.
						setState(6);
					else
					{
						setStandY();
						setState(0);
					}
				}

				// Sideways motion continues even on the tick the player lands.
				if (!checkCollision(Constants.MOVE_RIGHT)) //If there is no wall on right then keep moving forward.
				{
					if (X<m_pBase.midlet.canvas.width-w)
						setX(X+game.incX);
				}
				else
					setState(13);
				break;
			case 10: //Handle scenario of jumping backside.
				if (jump<JUMP_HGT)
				{
					if (!checkCollision(Constants.MOVE_UP))
					{
						jump += game.incY;
						setY(Y-game.incY);
						game.shiftBackground(Constants.MOVE_UP);
					}
					else
					{
						jump = 0;
						setState(11);
					}
				}
				else
				{
					jump = 0;
					setState(11);
				}
				if (!checkCollision(Constants.MOVE_LEFT)) //Check collision with left sidewall.
				{
					if (X>0) //If player has not reached left corner of screen then continue running backward.
						setX(X-game.incX);
				}
				else
				{
					if (currentState!=11)
						setState(14);
				}
				break;
			case 11: //Scenario of deacceleration after jump backside.
				if (!checkCollision(Constants.MOVE_DOWN)) //If there is no platform below player then it will keep falling.
				{
					setY(Y+game.incY);
					game.shiftBackground(Constants.MOVE_DOWN);
				}
				else
				{
					if (game.KEY_CODE==Constants.KEY_LEFT) //If key is pressed then move to respective backward state.
						setState(7);
					else
					{
						setStandY();
						setState(1);
					}
				}
				if (!checkCollision(Constants.MOVE_LEFT)) //If there is no wall on left then keep moving backward.
				{
					if (X>0)
						setX(X-game.incX);
				}
				else
					setState(15);
				break;
			case 12: //Handle scenario of jumping without forward running.
				if (jump<JUMP_HGT)
				{
					if (!checkCollision(Constants.MOVE_UP))
					{
						jump += game.incY;
						setY(Y-game.incY);
						game.shiftBackground(Constants.MOVE_UP);
					}
					else
					{
						jump = 0;
						setState(13);
					}
				}
				else
				{
					jump = 0;
					setState(13);
				}
				break;
			case 13: //Handle scenario of falling
				if (!checkCollision(Constants.MOVE_DOWN)) //If there is no platform below player then it will keep falling.
				{
					setY(Y+game.incY);
					game.shiftBackground(Constants.MOVE_DOWN);
				}
				else //If there is platform below then move player upwards and put player standings.
				{
					setStandY();
					setState(0);
				}
				break;
			case 14: //Handle scenario of jumping without backward running.
				if (jump<JUMP_HGT)
				{
					if (!checkCollision(Constants.MOVE_UP))
					{
						jump += game.incY;
						setY(Y-game.incY);
						game.shiftBackground(Constants.MOVE_UP);
					}
					else
					{
						jump = 0;
						setState(15);
					}
				}
				else
				{
					jump = 0;
					setState(15);
				}
				break;
			case 15: //Handle scenario of falling
				if (!checkCollision(Constants.MOVE_DOWN)) //If there is no platform below player then it will keep falling.
				{
					setY(Y+game.incY);
					game.shiftBackground(Constants.MOVE_DOWN);
				}
				else //If there is platform below then move player upwards and put player standings.
				{
					setStandY();
					setState(1);
				}
				break;
			default:
				break;
		}
	}

	public boolean checkCollision(int dir)
	{
		// Unknown direction codes report no collision. Only the top check passes true to the game
		// check. The matching flag forces a collision whatever the tile test says.
		boolean collide = false;
		switch (dir)
		{
			case Constants.MOVE_RIGHT: //for right
				collide = game.checkCollision(dir, X, Y, w, h, mX, mY, game.incX, game.incY, false);
				if (rightCollide)
					collide = true;
				break;
			case Constants.MOVE_LEFT: //for left
				collide = game.checkCollision(dir, X, Y, w, h, mX, mY, game.incX, game.incY, false);
				if (leftCollide)
					collide = true;
				break;
			case Constants.MOVE_DOWN: //for bottom
				collide = game.checkCollision(dir, X, Y, w, h, mX, mY, game.incX, game.incY, false);
				if (bottomCollide)
					collide = true;
				break;
			case Constants.MOVE_UP: //for top
				collide = game.checkCollision(dir, X, Y, w, h, mX, mY, game.incX, game.incY, true);
				if (topCollide)
					collide = true;
				break;
			default:
				break;
		}
		return collide;
	}

	public void updateScreen() //scrolls screen according to player's next position
	{
		//right is forward
		if (!seeForward) //if player is facing leftwards.
		{
			// Screen thirds are measured on the player's vertical centre in screen space. For
			// example, height=320 gives upper below 106, middle below 213, lower below 320. A
			// centre below the screen leaves both flags unchanged.
			if (X - startX < (Math.abs(game.gameX)+5*game.TW)) {}
		}
		else //if player is facing rightwards
		{
			if (X - startX > (Math.abs(game.gameX))) {}
		}
		//up is above
		if (Y+h/2+game.gameY < m_pBase.height/3) //if player is in upper portion of screen then
		{
			seeUpward = true; //it wants to see upwards
			seeDownward = false;
		}
		else if (Y+h/2+game.gameY < m_pBase.height*2/3)
		{
			seeUpward = false;
			seeDownward = false;
		}
		else if (Y+h/2+game.gameY < m_pBase.height)//if in lower portion of screen then
		{
			seeUpward = false;
			seeDownward = true;
		}

		//when player goes on top inspite the fact that platstep isn't reached then
		if (seeUpward)
		{
			// shiftY limits one look-up or look-down to JUMP_HGT ticks, after which it stops until
			// the player re-enters that third.
			if (shiftY<JUMP_HGT)
				shiftY++;
			else
			{
				shiftY = 0;
				seeUpward = false;
			}
			if (game.gameY<game.TOP_SHIFT_Y) //if not reached shift top line then keep shifting background.
				game.shiftBackground(Constants.MOVE_UP);
			else //top line reached.
				seeUpward = false;
		}
		if (seeDownward)
		{
			if (shiftY<JUMP_HGT)
				shiftY++;
			else
			{
				shiftY = 0;
				seeDownward = false;
			}
			// Scrolls down only while the map's bottom edge, plus one incY step, is still below
			// the screen bottom.
			if (game.gameY>(m_pBase.height-game.NO_OF_ROWS*game.TH+game.incY))
				game.shiftBackground(Constants.MOVE_DOWN);
			else
				seeDownward = false;
		}
	}

	/**
	 * The right and left keys use the keypad digits '6' and '4' as aliases for the arrow codes -4
	 * and -3. The up and down keys use '2' and '8' as aliases for -1 and -2.
	 */
	public void playerKeyPressed(int keyCode)
	{
		if (reachedTarget) //if player reached target then it has no use of processing key events.
			return;
		switch (keyCode)
		{
			case Constants.KEY_RIGHT:
			case '6':
				switch (currentState)
				{
					case 0:
						seeForward = true;
						setState(6);
						break;
					case 1:
						seeForward = true;
						setState(0);
						break;
					case 2:
						seeForward = true;
						setState(4);
						break;
					case 3:
						seeForward = true;
						setState(2);
						break;
					// Pressing right again while running right stops the run (6 to 0).
					// playerKeyPress has no such case, so there a repeated press keeps running.
					case 6:
						seeForward = true;
						setState(0);
						break;
					case 7:
						seeForward = true;
						setState(0);
						break;
					case 10:
						seeForward = true;
						setState(8);
						break;
					case 11:
						seeForward = true;
						setState(9);
						break;
					case 12:
						seeForward = true;
						setState(8);
						break;
					case 13:
						seeForward = true;
						setState(9);
						break;
					case 14:
						seeForward = true;
						setState(12);
						break;
					case 15:
						seeForward = true;
						setState(13);
						break;
					default:
						break;
				}
				break;
			case Constants.KEY_LEFT:
			case '4':
				switch (currentState)
				{
					case 0:
						seeForward = false;
						setState(1);
						break;
					case 1:
						seeForward = false;
						setState(7);
						break;
					case 2:
						seeForward = false;
						setState(3);
						break;
					case 3:
						seeForward = false;
						setState(5);
						break;
					case 6:
						seeForward = false;
						setState(1);
						break;
					case 7:
						seeForward = false;
						setState(1);
						break;
					case 8:
						seeForward = false;
						setState(10);
						break;
					case 9:
						seeForward = false;
						setState(11);
						break;
					case 12:
						seeForward = false;
						setState(14);
						break;
					case 13:
						seeForward = false;
						setState(15);
						break;
					case 14:
						seeForward = false;
						setState(10);
						break;
					case 15:
						seeForward = false;
						setState(11);
						break;
					default:
						break;
				}
				break;
			// A jump can start only from standing (0/1, straight jump) or running (6/7, running
			// jump). The rise counter always restarts at 0.
			case Constants.KEY_UP:
			case '2':
				switch (currentState)
				{
					case 0:
						jump = 0;
						setState(12);
						break;
					case 1:
						jump = 0;
						setState(14);
						break;
					case 6:
						jump = 0;
						setState(8);
						break;
					case 7:
						jump = 0;
						setState(10);
						break;
					default:
						break;
				}
				break;
			// Down cuts a rising jump short and turns it into the matching fall.
			case Constants.KEY_DOWN:
			case '8':
				switch (currentState)
				{
					case 8:
						jump = 0;
						setState(9);
						break;
					case 10:
						jump = 0;
						setState(11);
						break;
					case 12:
						jump = 0;
						setState(13);
						break;
					case 14:
						jump = 0;
						setState(15);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Same mapping as playerKeyPressed except that right or left in states 6 and 7 is ignored.
	 */
	public void playerKeyPress(int keyCode)
	{
		if (reachedTarget) //if player reached target then it has no use of processing key events.
			return;
		switch (keyCode)
		{
			case Constants.KEY_RIGHT:
			case '6':
				switch (currentState)
				{
					case 0:
						seeForward = true;
						setState(6);
						break;
					case 1:
						seeForward = true;
						setState(0);
						break;
					case 2:
						seeForward = true;
						setState(4);
						break;
					case 3:
						seeForward = true;
						setState(2);
						break;
					case 10:
						seeForward = true;
						setState(8);
						break;
					case 11:
						seeForward = true;
						setState(9);
						break;
					case 12:
						seeForward = true;
						setState(8);
						break;
					case 13:
						seeForward = true;
						setState(9);
						break;
					case 14:
						seeForward = true;
						setState(12);
						break;
					case 15:
						seeForward = true;
						setState(13);
						break;
					default:
						break;
				}
				break;
			case Constants.KEY_LEFT:
			case '4':
				switch (currentState)
				{
					case 0:
						seeForward = false;
						setState(1);
						break;
					case 1:
						seeForward = false;
						setState(7);
						break;
					case 2:
						seeForward = false;
						setState(3);
						break;
					case 3:
						seeForward = false;
						setState(5);
						break;
					case 8:
						seeForward = false;
						setState(10);
						break;
					case 9:
						seeForward = false;
						setState(11);
						break;
					case 12:
						seeForward = false;
						setState(14);
						break;
					case 13:
						seeForward = false;
						setState(15);
						break;
					case 14:
						seeForward = false;
						setState(10);
						break;
					case 15:
						seeForward = false;
						setState(11);
						break;
					default:
						break;
				}
				break;
			case Constants.KEY_UP:
			case '2':
				switch (currentState)
				{
					case 0:
						jump = 0;
						setState(12);
						break;
					case 1:
						jump = 0;
						setState(14);
						break;
					case 6:
						jump = 0;
						setState(8);
						break;
					case 7:
						jump = 0;
						setState(10);
						break;
					default:
						break;
				}
				break;
			case Constants.KEY_DOWN:
			case '8':
				switch (currentState)
				{
					case 8:
						jump = 0;
						setState(9);
						break;
					case 10:
						jump = 0;
						setState(11);
						break;
					case 12:
						jump = 0;
						setState(13);
						break;
					case 14:
						jump = 0;
						setState(15);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Releasing a direction only stops the matching run. Jumps and falls carry on.
	 */
	public void playerKeyRelease(int keyCode)
	{
		if (reachedTarget) //if player reached target then it has no use of processing key events.
			return;
		switch (keyCode)
		{
			case Constants.KEY_RIGHT:
			case '6':
				switch (currentState)
				{
					case 6:
						seeForward = true;
						setState(0);
						break;
					default:
						break;
				}
				break;
			case Constants.KEY_LEFT:
			case '4':
				switch (currentState)
				{
					case 7:
						seeForward = false;
						setState(1);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * theta is in degrees and measured from the x axis. Positive vY is upward because Y is
	 * subtracted from below.
	 */
	public void setDead(int x, int y, int theta, float velocity)
	{
		launch_x = x;
		launch_y = y;
		timeElapsed = 0;
		GRAVITY = 1.8f;
		double radian = theta*PI/180.0f;
		vX = (float)(velocity*Math.cos(radian));
		vY = (float)(velocity*Math.sin(radian));
	}
	
	/**
	 * Ballistic path advancing 0.5 time units per tick: Y = y0 - vY*t + 1.8*t*t. For example,
	 * theta=90 and velocity=10 give Y = y0 - 4.55 after one tick, truncated to an int.
	 */
	public void updateDead()
	{
		pX = X;
		pY = Y;
		timeElapsed += 0.5f;
		Y = (int)(launch_y-vY*timeElapsed+GRAVITY*timeElapsed*timeElapsed);
		X = (int)(launch_x+vX*timeElapsed);
	}
	
	public void run()
	{
		counter++;

		updateScreen();

		// Writes currentState directly rather than through setState, so prevState keeps its older
		// value.
		if (reachedTarget) //If the player reached the target then the player should face forward by default.
		{
			switch (currentState)
			{
				case 0:
				case 1:
				case 7:
					currentState = 6;
					break;
				case 3:
				case 5:
					currentState = 4;
					break;
				default:
					break;
			}
		}

		switch (currentState)
		{
			case 0:
				// Standing frames update only every TIC ticks and always land on frame 0.
				if (counter%TIC==0)
				{
					if (currentFrameX==1)
						currentFrameX = 0;
					else
						currentFrameX = 0;
					currentFrameY = 0;
				}
				updateFall();
				// Re-setting X and Y after updateFall makes pX equal X and pY equal Y, so a
				// standing player has no recorded motion.
				setX(X);
				setY(Y);
				break;
			case 1:
				if (counter%TIC==0)
				{
					if (currentFrameX==1)
						currentFrameX = 0;
					else
						currentFrameX = 0;
					currentFrameY = 0;
				}
				updateFall();
				setX(X);
				setY(Y);
				break;
			case 2:
				currentFrameX = 1;
				currentFrameY = 0;
				updateFall();
				break;
			case 3:
				currentFrameX = 1;
				currentFrameY = 0;
				updateFall();
				break;
			case 4:
				currentFrameX = 1;
				currentFrameY = 0;
				updateFall();
				break;
			case 5:
				currentFrameX = 1;
				currentFrameY = 0;
				updateFall();
				break;
			case 6:
				// Running frames cycle through 1..9, and frame 0 of the run sheet is the standing
				// pose.
				if (currentFrameX<1)
					currentFrameX = 1;
				if (currentFrameX>=9)
					currentFrameX = 1;
				else
					currentFrameX++;
				currentFrameY = 0;
				updateForward();
				break;
			case 7:
				if (currentFrameX<1)
					currentFrameX = 1;
				if (currentFrameX>=9)
					currentFrameX = 1;
				else
					currentFrameX++;
				currentFrameY = 0;
				updateBackward();
				break;
			case 8:
				currentFrameX = 1;
				currentFrameY = 0;
				updateJump();
				break;
			case 9:
				currentFrameX = 1;
				currentFrameY = 0;
				updateJump();
				break;
			case 10:
				currentFrameX = 1;
				currentFrameY = 0;
				updateJump();
				break;
			case 11:
				currentFrameX = 1;
				currentFrameY = 0;
				updateJump();
				break;
			case 12:
				currentFrameX = 0;
				currentFrameY = 0;
				updateJump();
				break;
			case 13:
				currentFrameX = 0;
				currentFrameY = 0;
				updateJump();
				break;
			case 14:
				currentFrameX = 0;
				currentFrameY = 0;
				updateJump();
				break;
			case 15:
				currentFrameX = 0;
				currentFrameY = 0;
				updateJump();
				break;
			case 16:
				currentFrameX = 0;
				currentFrameY = 0;
				updateDead();
				break;
			default:
				break;
		}
		// Falling below the last map row triggers game death from any state, including state 16.
		if (Y>game.NO_OF_ROWS*game.TH)
			game.setDead();
	}
}
