/*
 * A non-player character that adds nothing to the base character sprite and passes every
 * constructor argument straight to it.
 */
package gameobjects.characters;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import java.awt.Color;

public class NPCSprite extends AbstractCharacterSprite
{
	public NPCSprite(String name, String bshName, double x, double y,
			Color speechColor, BaseLoader bsLoader, BaseInput bsInput, BaseAudio bsSound)
	{
		super(name, bshName, x, y, speechColor, bsLoader, bsInput, bsSound);
	}
}
