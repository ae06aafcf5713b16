/*
 * Holds the current screen state and counts each entry into RESTART in AssetLoader's restart
 * counter.
 */
package draw.Line.Run.controller;

import draw.Line.Run.Helper.AssetLoader;

public class GameState
{
    private tGameState state = tGameState.PREPARE_MENUE;
    tGameState lastState = state;
    public enum tGameState{WIN, DIE, RUN, PREPARE_MENUE, MENUE, LEVEL, RESTART, PAUSE, HELP, SHOP}

    public GameState() {}

    public GameState.tGameState getState() {return state;}
    public void setState(GameState.tGameState state) {
        this.state = state;
        // Comparing with lastState makes repeated setState(RESTART) calls count once, until some
        // other state is set.
        if(this.state == tGameState.RESTART && this.lastState!= tGameState.RESTART)
        AssetLoader.setRestartCounter(AssetLoader.getRestartCounter()+1);
        lastState = this.state;
    }
}
