/*
 * Plays level 1 through the Harness ticks and keys and checks the outcomes: completing the level
 * and its stored score, the three board choices, deaths by enemy and by falling, a head bump, the
 * checkpoint, touch moves, going back to the menu, and pause.
 */
package ixtetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class LevelTest extends Harness
{
    /**
     * Deaths inside the map are told apart from falls by comparing player.Y with this value.
     */
    static final int MAP_BOTTOM = 90*24;

    /**
     * Next is focus 2, Retry 1 and Menu 0 on the level complete board; focus starts at 0.
     */
    void choose(int focus)
    {
        for(int i = 0; i < focus; i++)
            key(Constants.KEY_RIGHT);
        // The press flag is checked between press and release, because the release is what acts on
        // the board.
        canvas.keyPressed(Constants.KEY_SELECT);
        assertTrue(focus == 0 ? game.menuPress : focus == 1 ? game.retryPress : game.nextPress);
        canvas.keyReleased(Constants.KEY_SELECT);
    }

    /**
     * Jumps, steers in dir over the wall of a pen and plays on until the player dies.
     */
    void jumpIntoPen(int dir)
    {
        key(Constants.KEY_UP);
        // Two ticks of rising come before the direction key, which then stays held until the game
        // leaves STATE_GAME.
        ticks(2);
        canvas.keyPressed(dir);
        while(game.GAME_STATE == Constants.STATE_GAME)
            tick();
    }

    /**
     * The last object of the given TYPE in the level's powervector.
     */
    ObjectClass power(int type)
    {
        // Later matches overwrite earlier ones; null means there is no object of that type.
        ObjectClass found = null;
        for(int i = 0; i < game.powervector.size(); i++)
            if(((ObjectClass)game.powervector.elementAt(i)).TYPE == type)
                found = (ObjectClass)game.powervector.elementAt(i);
        return found;
    }

    void assertRestarted()
    {
        assertEquals(Constants.STATE_GAME, canvas.mState);
        assertEquals(Constants.STATE_GAME, game.GAME_STATE);
        assertEquals(0, game.SCORE);
        assertEquals(0, game.player.X);
        // The block that a head bump breaks is hidden again, so a restart rebuilds the map rather
        // than keeping the played one.
        assertEquals(Constants.OBJECT_POWER_HIDDEN, game.gameArray[84][2]);
        // Aky's list holds each base platform tile once.
        int poles = 0;
        for(int i = 0; i < Level_1_2.LEVEL_1.length; i++)
            for(int j = 0; j < Level_1_2.LEVEL_1[i].length; j++)
                if(Level_1_2.LEVEL_1[i][j] == Constants.OBJECT_POWER_TAKEN)
                    poles++;
        assertEquals(poles, game.countplane.size());
    }

    @Test
    public void climbCompletesTheLevelAndStoresTheBestScore()
    {
        play();
        climbToLevelComplete();
        assertEquals(Constants.STATE_LEVELCOMP, game.GAME_STATE);
        int score = game.SCORE;
        assertTrue(score > 20);
        // The best score is checked both in memory and in a fresh GameRMS read from the store,
        // with levelUnlocked at 1.
        assertEquals(score, game.m_pBase.savedata.bestScore[0]);
        GameRMS stored = new GameRMS();
        assertEquals(score, stored.bestScore[0]);
        assertEquals(1, stored.levelUnlocked);
        // Next, then Retry, then Menu: each of the first two must lead to a start that
        // assertRestarted accepts.
        choose(2);
        ticksUntilStanding();
        assertRestarted();
        climbToLevelComplete();
        choose(1);
        ticksUntilStanding();
        assertRestarted();
        climbToLevelComplete();
        choose(0);
        assertEquals(Constants.STATE_MENU, canvas.mState);
    }

    @Test
    public void touchingAGarlandRaisesTheScore()
    {
        play();
        canvas.keyPressed(Constants.KEY_RIGHT);
        while(game.player.X < 66)
            tick();
        // Running right to X 66 without jumping touches one garland, so the score is exactly 1.
        assertEquals(1, game.SCORE);
    }

    @Test
    public void crabKillsThenGameOverRetryRestartsWithTheMapWhole()
    {
        play();
        runningJump(Constants.KEY_RIGHT, 66);
        // The crab's pen is on the first platform.
        jumpIntoPen(Constants.KEY_RIGHT);
        assertEquals(Constants.STATE_DEAD, game.GAME_STATE);
        assertTrue(game.player.Y < MAP_BOTTOM);
        // The tick that kills sets STATE_DEAD; 49 more ticks leave it dead, and the 50th shows
        // game over.
        ticks(49);
        assertEquals(Constants.STATE_DEAD, game.GAME_STATE);
        tick();
        assertEquals(Constants.STATE_GAME_OVER, game.GAME_STATE);
        choose(1);
        ticksUntilStanding();
        assertRestarted();
        // After the retry the level's objects number 4 again.
        assertEquals(4, game.powervector.size());
    }

    /**
     * On a 176 px wide screen the crab stands past the screen's width; after turning at the tile
     * of its pen it walks right again up to the map's edge.
     */
    @Test
    public void crabOnANarrowScreenWalksBackToTheMapEdge() throws Exception
    {
        start(176, 208);
        play();
        ObjectClass crab = power(Constants.OBJECT_CRAB);
        while(crab.moveDirection == Constants.MOVE_LEFT)
            tick();
        // This is X at the first turn from left to right; the crab must end further right, flush
        // against the edge given by 10*24.
        int turnX = crab.X;
        while(crab.moveDirection == Constants.MOVE_RIGHT)
            tick();
        assertTrue(crab.X > turnX);
        assertEquals(10*24 - crab.W, crab.X);
    }

    @Test
    public void manKillsThenGameOverMenuGoesToTheMenu()
    {
        play();
        runningJump(Constants.KEY_RIGHT, 66);
        runningJump(Constants.KEY_LEFT, 150);
        // The man's pen is on the first left platform.
        jumpIntoPen(Constants.KEY_LEFT);
        assertTrue(game.player.Y < MAP_BOTTOM);
        // 51 ticks is past the 50-tick dead stage measured in the crab test.
        ticks(51);
        assertEquals(Constants.STATE_GAME_OVER, game.GAME_STATE);
        choose(0);
        assertEquals(Constants.STATE_MENU, canvas.mState);
    }

    @Test
    public void fallingBelowTheMapKills()
    {
        play();
        canvas.keyPressed(Constants.KEY_RIGHT);
        while(game.GAME_STATE == Constants.STATE_GAME)
            tick();
        assertTrue(game.player.Y > MAP_BOTTOM);
    }

    @Test
    public void headBumpBreaksTheBlockAndItsLifeRises()
    {
        play();
        canvas.keyPressed(Constants.KEY_RIGHT);
        // From X 48 a straight jump breaks the block at gameArray[84][2]; the life it held is then
        // shown at Y 83*24 - 8.
        while(game.player.X < 48)
            tick();
        canvas.keyReleased(Constants.KEY_RIGHT);
        key(Constants.KEY_UP);
        ticksUntilStanding();
        assertEquals(Constants.OBJECT_POWER_TAKEN, game.gameArray[84][2]);
        ObjectClass life = power(Constants.OBJECT_LIFE);
        assertTrue(life.showPower);
        assertEquals(83*24 - 8, life.Y);
    }

    @Test
    public void checkpointMovesTheRespawnPoint()
    {
        play();
        assertEquals(84*24, game.player.checkY);
        runningJump(Constants.KEY_RIGHT, 66);
        runningJump(Constants.KEY_LEFT, 150);
        // Two jumps reach the first left platform, which moves the respawn point from checkY 84*24
        // to checkX 3*24, checkY 81*24.
        assertEquals(3*24, game.player.checkX);
        assertEquals(81*24, game.player.checkY);
    }

    @Test
    public void touchDragRightRunsAndDragUpJumps()
    {
        play();
        // A 30 px drag right starts a run that reaches X 18 within three ticks; lifting the finger
        // stops it at once, without a tick.
        canvas.pointerPressed(100, 100);
        canvas.pointerDragged(130, 100);
        ticks(3);
        assertEquals(Constants.PLYR_FORWARD_RUN, game.player.currentState);
        assertEquals(18, game.player.X);
        canvas.pointerReleased(130, 100);
        assertEquals(Constants.PLYR_STAND_FACE_FORWARD, game.player.currentState);
        canvas.pointerPressed(100, 100);
        // A 30 px drag up jumps on the next tick.
        canvas.pointerDragged(100, 70);
        tick();
        assertEquals(Constants.PLYR_JUMP_UP_FACE_FORWARD, game.player.currentState);
    }

    @Test
    public void backDuringPlayGoesToTheMenuAndPlayStartsAgain()
    {
        play();
        runningJump(Constants.KEY_RIGHT, 66);
        // Right soft during play goes straight to the menu, and Play afterwards restarts the
        // level.
        key(Constants.KEY_RIGHT_SOFT);
        assertEquals(Constants.STATE_MENU, canvas.mState);
        key(Constants.KEY_SELECT);
        ticksUntilStanding();
        assertRestarted();
    }

    /**
     * Minimising the window pauses the MIDlet through its access and restoring it starts it
     * again; the emulator's own ticking then drives the game.
     */
    @Test
    public void pauseStopsTheTicksAndStartAppResumesThem() throws Exception
    {
        play();
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        access.pauseApp();
        // The first sleep lets a tick already under way finish before the counter is read;
        // akycounter is taken as the sign that ticks are running.
        Thread.sleep(100);
        int count = game.akycounter;
        Thread.sleep(300);
        assertEquals(count, game.akycounter);
        access.startApp();
        // Waits up to about 2 s for the emulator's ticking to move the counter again.
        for(int i = 0; i < 100 && game.akycounter <= count; i++)
            Thread.sleep(20);
        assertTrue(game.akycounter > count);
    }
}
