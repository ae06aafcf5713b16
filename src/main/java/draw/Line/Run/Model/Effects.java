/*
 * Creates colored lock particle effects on request and stores each one with the state time passed
 * in when it was added. Callers read both lists through a shared index, remove an entry by index,
 * and onRestart drops all of them.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import draw.Line.Run.Helper.AssetLoader;

import java.util.ArrayList;

/**
 * Two parallel lists: the effect at index i has run up to the time stored at index i. Every add,
 * remove and clear touches both lists so their indices stay aligned.
 */
public class Effects {

    private ArrayList<ParticleEffect> effectArray;
    private ArrayList<Float> effectTime;



    public Effects(){
        effectArray = new ArrayList<ParticleEffect>();
        effectTime = new ArrayList<Float>();
    }

    public ArrayList<ParticleEffect> getEffectList() {
        return effectArray;
    }

    public ArrayList<Float> getEffectTimeList() {
        return effectTime;
    }

    /**
     * Codes 0 to 3 pick the blue, green, yellow or red lock effect. Any other code adds nothing,
     * so both lists are left unchanged. The effect is placed at (x, y) and started before it is
     * stored, and stateTime is recorded at the same index.
     */
    public void addEffect(float x, float y, int effect, float stateTime) {
        ParticleEffect eff;

        switch (effect) {
            case 0:
                eff = new ParticleEffect(AssetLoader.lockEffectBlue);
                eff.setPosition(x, y);
                eff.start();
                effectArray.add(eff);
                effectTime.add(stateTime);
                break;
            case 1:
                eff = new ParticleEffect(AssetLoader.lockEffectGreen);
                eff.setPosition(x, y);
                eff.start();
                effectArray.add(eff);
                effectTime.add(stateTime);
                break;
            case 2:
                eff = new ParticleEffect(AssetLoader.lockEffectYellow);
                eff.setPosition(x, y);
                eff.start();
                effectArray.add(eff);
                effectTime.add(stateTime);
                break;
            case 3:
                eff = new ParticleEffect(AssetLoader.lockEffectRed);
                eff.setPosition(x, y);
                eff.start();
                effectArray.add(eff);
                effectTime.add(stateTime);
                break;
        }
    }


    /**
     * Because index is an int, effectTime.remove uses the by-index overload rather than removing a
     * matching Float. An out-of-range index throws from the first remove, before either list has
     * changed.
     */
    public void removeEffect(int index) {
        effectArray.remove(index);
        effectTime.remove(index);
    }


    public void onRestart() {
        effectArray.clear();
        effectTime.clear();
    }

}
