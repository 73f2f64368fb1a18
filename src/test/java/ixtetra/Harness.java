package ixtetra;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the MIDlet in MicroEmulator's headless host at 240x320 with memory RMS, then pauses the
 * emulator's own ticking so that each test gives the ticks itself, as BaseCanvas.run would.
 */
public abstract class Harness
{
    IxteTra midlet;
    BaseCanvas canvas;
    GameClass game;
    Graphics g;
    PrintStream out = System.out;

    @Before
    public void start() throws Exception
    {
        start(240, 320);
    }

    void start(int width, int height) throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] {"--resizableDevice", "" + width, "" + height,
                "--rms", "memory", "--appclassloader", "system", "ixtetra.IxteTra"});
        midlet = (IxteTra) org.microemu.MIDletBridge.getCurrentMIDlet();
        canvas = midlet.canvas;
        game = canvas.m_pGameClass;
        for(int i = 0; i < 100 && canvas.thread == null; i++)
            Thread.sleep(20);
        canvas.appPaused = true;
        Thread.sleep(100);
        g = Image.createImage(width, height).getGraphics();
        // GameClass prints on every paint and scroll.
        System.setOut(new PrintStream(new OutputStream() { public void write(int b) {} }));
    }

    @After
    public void restoreOut()
    {
        System.setOut(out);
    }

    /**
     * One tick: the part that BaseCanvas.run gives the tick to for mState, then a paint.
     */
    void tick()
    {
        switch(canvas.mState)
        {
            case Constants.STATE_LOGO:
            case Constants.STATE_SPLASH:
                canvas.m_pSplash.run();
                break;
            case Constants.STATE_GAME:
                canvas.m_pGameClass.run();
                break;
            case Constants.STATE_MENU:
                canvas.m_pMenuClass.run();
                break;
            case Constants.STATE_EXIT:
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:
                canvas.m_pDataForm.run();
                break;
        }
        canvas.paint(g);
    }

    void ticks(int n)
    {
        for(int i = 0; i < n; i++)
            tick();
    }

    void key(int keyCode)
    {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    /**
     * Logo, then "no" to the sound prompt, then the splash, up to the menu.
     */
    void toMenu()
    {
        while(canvas.mState == Constants.STATE_LOGO)
            tick();
        key(Constants.KEY_RIGHT_SOFT);
        while(canvas.mState == Constants.STATE_SPLASH)
            tick();
    }

    /**
     * Menu's Play, then ticks until the player stands on the floor.
     */
    void play()
    {
        toMenu();
        key(Constants.KEY_SELECT);
        ticksUntilStanding();
    }

    void ticksUntilStanding()
    {
        do
            tick();
        while(game.player.currentState > 1 && game.GAME_STATE == Constants.STATE_GAME);
    }

    /**
     * Runs in dir (KEY_LEFT or KEY_RIGHT) from standing, as a player does: a press that only
     * turns the player round is followed by a second one. Jumps once X passes jumpX, lets go of
     * the keys and waits for the landing.
     */
    void runningJump(int dir, int jumpX)
    {
        Player p = game.player;
        canvas.keyPressed(dir);
        if(p.currentState <= 1)
        {
            canvas.keyReleased(dir);
            canvas.keyPressed(dir);
        }
        while(dir == Constants.KEY_RIGHT ? p.X < jumpX : p.X > jumpX)
            tick();
        key(Constants.KEY_UP);
        canvas.keyReleased(dir);
        ticksUntilStanding();
    }

    /**
     * From the floor onto the first right platform, then left and right up the zigzag until the
     * level is complete.
     */
    void climbToLevelComplete()
    {
        runningJump(Constants.KEY_RIGHT, 66);
        while(game.GAME_STATE == Constants.STATE_GAME)
        {
            runningJump(Constants.KEY_LEFT, 150);
            if(game.GAME_STATE == Constants.STATE_GAME)
                runningJump(Constants.KEY_RIGHT, 72);
        }
    }
}
