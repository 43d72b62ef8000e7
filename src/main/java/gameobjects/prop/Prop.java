/*
 * A scenery object with an empty name, otherwise built like any other game object from the given
 * bshName, position and engine services.
 */
package gameobjects.prop;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import gameobjects.AbstractGameObject;

public class Prop extends AbstractGameObject
{
	public Prop(String bshName, double x, double y, 
			BaseLoader bsLoader, BaseInput bsInput, BaseAudio bsSound)
	{
		super("", bshName, x, y, bsLoader, bsInput, bsSound);
	}
}
