/*
 * Holds the shared integer codes and text the game uses: screen states that BaseCanvas switches
 * on, key codes that its input handlers compare against, move, player pose and object codes, game
 * limits, and message strings containing \r breaks. The int values are compile-time constants, so
 * they are copied into the classes that read them, and changing one requires rebuilding those
 * classes too.
 */
package ixtetra;

public class Constants {

    /*
     * Game states
     */
    public static final int STATE_LOGO = 0;
    /**
     * State values must stay distinct, because paint, run and the input handlers each match them
     * as case labels in one switch, and duplicate labels would not compile.
     */
    public static final int STATE_SOUND_ONOFF = 1;
    public static final int STATE_SPLASH = 2;
    public static final int STATE_MENU = 3;
    public static final int STATE_EXIT = 4;
    public static final int STATE_HELP = 5;
    public static final int STATE_ABOUT_US = 6;
    public static final int STATE_GAME = 7;
    public static final int STATE_LEVEL = 8;
    public static final int STATE_GAME_OVER = 9;
    public static final int STATE_LEVELCOMP = 10;
    public static final int STATE_UPDATE = 11;
    public static final int STATE_DISPLAY = 12;
    public static final int STATE_DEAD = 13;

    /*
     * Key codes
     */
    public static final int KEY_UP = -1;
    /**
     * These negative codes are what keyPressed and keyReleased test after any KeyCodeAdapter
     * mapping; softKeyPressed and commandAction inject KEY_SELECT and KEY_RIGHT_SOFT directly.
     */
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_SELECT = -5;
    public static final int KEY_LEFT_SOFT = -6;
    public static final int KEY_RIGHT_SOFT = -7;
    /*
     * Move types
     */
    public static final int MOVE_UP = -1;
    /**
     * MOVE_UP to MOVE_RIGHT carry the same numbers as KEY_UP to KEY_RIGHT, -1 to -4, so a value
     * alone does not show which group it belongs to.
     */
    public static final int MOVE_DOWN = -2;
    public static final int MOVE_LEFT = -3;
    public static final int MOVE_RIGHT = -4;
    public static final int MOVE_LEFT_END = -5;
    public static final int MOVE_RIGHT_END = -6;
    public static final int MOVE_DOWN_END = -7;
    public static final int MOVE_DOWN_HACK = -8;
    public static final int MOVE_LEFT_STAND = -9;
    public static final int MOVE_RIGHT_STAND = -10;
    /*
     * Player Faces & Directions
     */
    public static final int PLYR_STAND_FACE_FORWARD = 0;
    public static final int PLYR_STAND_FACE_BACKWARD = 1;
    public static final int PLYR_FALL_FACE_FORWARD = 2;
    public static final int PLYR_FALL_FACE_BACKWARD = 3;
    public static final int PLYR_FORWARD_FALL = 4;
    public static final int PLYR_BACKWARD_FALL = 5;
    public static final int PLYR_FORWARD_RUN = 6;
    public static final int PLYR_BACKWARD_RUN = 7;
    public static final int PLYR_FORWARD_JUMP_UP = 8;
    public static final int PLYR_FORWARD_JUMP_DOWN = 9;
    public static final int PLYR_BACKWARD_JUMP_UP = 10;
    public static final int PLYR_BACKWARD_JUMP_DOWN = 11;
    public static final int PLYR_JUMP_UP_FACE_FORWARD = 12;
    public static final int PLYR_JUMP_DOWN_FACE_FORWARD = 13;
    public static final int PLYR_JUMP_UP_FACE_BACKWARD = 14;
    public static final int PLYR_JUMP_DOWN_FACE_BACKWARD = 15;
    public static final int PLYR_DEAD = 16;
    /*
     * Power object state
     */
    public static final int OBJECT_POWER_TAKEN = 41;
    /**
     * Object codes start at 41, above the player pose codes 0 to 16, so the two groups never share
     * a value.
     */
    public static final int OBJECT_POWER_HIDDEN = 42;
    /*
     * Object State
     */
    public static final int OBJECT_COIN = 49;
    public static final int OBJECT_STAR = 50;
    public static final int OBJECT_CRAB = 55;
    public static final int OBJECT_MAN = 56;
    public static final int OBJECT_LIFE = 66;
    public static final int OBJECT_CHECK_POINT = 67;
    public static final int OBJECT_BULLET_FIRE = 68;
    /*
     * Game Constants
     */
    public static final int MAX_LIFE = 5;
    public static final int MAX_COINS = 100;
    public static final int NO_OF_LEVEL = 10;

    /*
     * Message Variable
     */
    public static final String[] data = {
            "Do You want to\rEnable Sound?",
            "Do you really want\rto exit?",
            "Developed By:\rExample Studio\rApplication Name:\rNaughty Squirrel",
            "Jump a character one platform to another . Avoid Bird in Air. Use Key Left or Num Key 4 to Run in Backward Direction and Key Right or Num Key 6 to Run in Forward Direction .Use Key Up or Num Key 2 to Jump Up.Jump Up and then Press Key Left or Num Key 4 to Jump in Backward Direction.Jump Up and then Press Key Right or Num Key 6 to Jump in Forward Direction.",
            "Jump a character one platform to another . Avoid Bird in Air. Use Key Left or Num Key 4 to Run in Backward Direction and Key Right or Num Key 6 to Run in Forward Direction .Use Key Up or Num Key 2 to Jump Up.Jump Up and then Press Key Left or Num Key 4 to Jump in Backward Direction.Jump Up and then Press Key Right or Num Key 6 to Jump in Forward Direction."
    };
}
