/*
 * Checks the start-up flow from the logo to the menu, the menu's keys and taps, the help screen's
 * wrapping and scrolling, leaving through the exit prompt, the key code mapping and the saved
 * record, all on a paused canvas driven by Harness ticks.
 */
package ixtetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Test;

public class StartUpTest extends Harness
{
    @Test
    public void startUpShowsLogoPromptSplashThenMenu()
    {
        assertEquals(Constants.STATE_LOGO, canvas.mState);
        // One tick short of SHOW_TICKS the logo is still up; the next tick opens the sound prompt.
        ticks(Splash.SHOW_TICKS - 1);
        assertEquals(Constants.STATE_LOGO, canvas.mState);
        tick();
        assertEquals(Constants.STATE_SOUND_ONOFF, canvas.mState);
        // Right soft answers no, so sound is off and the title screen follows.
        key(Constants.KEY_RIGHT_SOFT);
        assertFalse(midlet.bSound);
        assertEquals(Constants.STATE_SPLASH, canvas.mState);
        ticks(Splash.SHOW_TICKS);
        assertEquals(Constants.STATE_MENU, canvas.mState);
    }

    @Test
    public void promptYesTurnsSoundOn()
    {
        while(canvas.mState == Constants.STATE_LOGO)
            tick();
        // '5' counts as yes, the same as select and left soft.
        key('5');
        assertTrue(midlet.bSound);
        assertEquals(Constants.STATE_SPLASH, canvas.mState);
    }

    @Test
    public void menuItemsOpenTheirScreensAndBackReturns()
    {
        toMenu();
        // Returning from each screen leaves focus where it was, so one Down per round selects the
        // items in menu order.
        int[] screens = {Constants.STATE_GAME, Constants.STATE_HELP, Constants.STATE_ABOUT_US, Constants.STATE_EXIT};
        for(int i = 0; i < screens.length; i++)
        {
            key(Constants.KEY_SELECT);
            assertEquals(screens[i], canvas.mState);
            // One tick lets the opened screen run before it is left.
            tick();
            key(Constants.KEY_RIGHT_SOFT);
            assertEquals(Constants.STATE_MENU, canvas.mState);
            key(Constants.KEY_DOWN);
        }
        // Down from Exit wrapped to Play; up wraps back to Exit.
        key('2');
        key(Constants.KEY_SELECT);
        assertEquals(Constants.STATE_EXIT, canvas.mState);
    }

    @Test
    public void menuTapOpensAnItemAndDragOffCancels()
    {
        toMenu();
        MenuClass menu = canvas.m_pMenuClass;
        // Five pixels into the second button, Help, found from the menu's own layout.
        int helpY = menu.getTopY() + menu.getItemHeight() + menu.gap + 5;
        canvas.pointerPressed(120, helpY);
        // Dragging to y 5, above the column, cancels the press, so the release there opens
        // nothing.
        canvas.pointerDragged(120, 5);
        canvas.pointerReleased(120, 5);
        assertEquals(Constants.STATE_MENU, canvas.mState);
        canvas.pointerPressed(120, helpY);
        canvas.pointerReleased(120, helpY);
        assertEquals(Constants.STATE_HELP, canvas.mState);
    }

    /**
     * The help text fits a 240x320 screen, so this runs on a 176x208 one.
     */
    @Test
    public void helpWrapsToTheWidthAndScrolls() throws Exception
    {
        start(176, 208);
        toMenu();
        key(Constants.KEY_DOWN);
        key(Constants.KEY_SELECT);
        tick();
        DataForm form = canvas.m_pDataForm;
        // The text must need scrolling, and each wrapped line must fit the width less both
        // margins.
        assertTrue(form.lines.size() > form.getVisibleLines());
        for(int i = 0; i < form.lines.size(); i++)
            assertTrue(SFont.font.stringWidth((String)form.lines.elementAt(i)) <= canvas.width - 2*form.marginX);
        key(Constants.KEY_UP);
        // Up at the top is clamped to 0.
        assertEquals(0, form.topLine);
        key(Constants.KEY_DOWN);
        assertEquals(1, form.topLine);
        canvas.pointerPressed(80, 100);
        // A drag up of exactly one line height scrolls one more line.
        canvas.pointerDragged(80, 100 - form.getLineHeight());
        canvas.pointerReleased(80, 100 - form.getLineHeight());
        assertEquals(2, form.topLine);
        for(int i = 0; i < form.lines.size(); i++)
            key('8');
        // More Down presses than there are lines stop at the last full page.
        assertEquals(form.lines.size() - form.getVisibleLines(), form.topLine);
        key(Constants.KEY_RIGHT_SOFT);
        key(Constants.KEY_SELECT);
        tick();
        // Leaving through right soft resets the layout, so Help opens at its top again.
        assertEquals(0, form.topLine);
    }

    @Test
    public void exitSelectStoresTheRecordAndEndsTheMidlet()
    {
        toMenu();
        canvas.savedata.bestScore[0] = 12;
        key(Constants.KEY_RIGHT_SOFT);
        assertEquals(Constants.STATE_EXIT, canvas.mState);
        key(Constants.KEY_SELECT);
        // A new GameRMS reads 12, so selecting exit wrote the record, and the emulator no longer
        // holds this midlet as current.
        assertEquals(12, new GameRMS().bestScore[0]);
        assertNotSame(midlet, org.microemu.MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void keyCodeAdapterMapsDeviceKeys()
    {
        KeyCodeAdapter ka = KeyCodeAdapter.getInstance(canvas);
        assertEquals(Constants.KEY_SELECT, ka.adaptKeyCode(canvas.getKeyCode(Canvas.FIRE)));
        assertEquals(Constants.KEY_LEFT, ka.adaptKeyCode(canvas.getKeyCode(Canvas.LEFT)));
        // -21 and -7 come from the soft-key tables; '2' is a digit and '#' an unknown code, and
        // both are returned unchanged.
        assertEquals(Constants.KEY_LEFT_SOFT, ka.adaptKeyCode(-21));
        assertEquals(Constants.KEY_RIGHT_SOFT, ka.adaptKeyCode(-7));
        assertEquals('2', ka.adaptKeyCode('2'));
        assertEquals('#', ka.adaptKeyCode('#'));
    }

    @Test
    public void gameRmsReadsBackWhatWasSaved() throws Exception
    {
        // The memory record stores outlive a restart of the emulator in this JVM.
        try
        {
            // Deleting first gives the test a missing store, so the first read finds every value
            // 0.
            RecordStore.deleteRecordStore(GameRMS.STORE_NAME);
        }
        catch(RecordStoreNotFoundException e){}
        GameRMS rms = new GameRMS();
        assertEquals(0, rms.levelUnlocked);
        rms.levelUnlocked = 1;
        rms.bestScore[1] = 40;
        rms.saveParamsToDB(true);
        rms.bestScore[1] = 41;
        // The save without an argument opens with creation allowed and, since a record already
        // exists, replaces it, so 41 rather than 40 is read back.
        rms.saveParamsToDB();
        GameRMS read = new GameRMS();
        assertEquals(1, read.levelUnlocked);
        assertEquals(41, read.bestScore[1]);
    }
}
