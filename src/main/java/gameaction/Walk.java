/*
 * Moves a character toward a target point, either in a straight line or point by point along a
 * Path, choosing walk_left or walk_right by horizontal direction. While an NPC walks, the global
 * state is set to NO_INPUT_PROCESSING and is restored to NORMAL on arrival; cutscenes are left
 * untouched. Arrival needs the character's coordinates to equal the target exactly. It then clears
 * the direction, pops the first animation and the first game action, and flags a Player as
 * arrived, a flag that each constructor resets.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;
import gameobjects.characters.NPCSprite;
import gameobjects.characters.Player;
import gameobjects.item.Item;

import java.awt.Point;

import location.InteractiveHotspot;

import path.Path;

import state.GameState;

public class Walk extends AbstractGameAction
{
	private Path pathToWalk = null;
	/**
	 * The target is the walk's end point; for a path it is the last point, not the current one.
	 */
	private double targX = 0.0;
	private double targY = 0.0;
	private boolean hasArrivedAtTarget = false;
	
	public Walk(AbstractCharacterSprite c, int goToX, int goToY) 
	{
		super(c);
		
		targX = goToX;
		targY = goToY;
		
		if (c instanceof Player) 
		{
			Player player = (Player) c;
			player.setHasArrivedAtTarget(false);
		}
	}
	
	public Walk(AbstractCharacterSprite c, Path path) 
	{
		super(c);
		pathToWalk = path;
		
		// An empty path targets the character's own position, so the walk counts as arrived on its
		// first update.
		if (! pathToWalk.getPoints().isEmpty()) 
		{
			targX = pathToWalk.getPoints().getLast().x;
			targY = pathToWalk.getPoints().getLast().y;
		}
		else 
		{
			targX = character.getX();
			targY = character.getY();
		}
		
		if (c instanceof Player) 
		{
			Player player = (Player) c;
			player.setHasArrivedAtTarget(false);
		}
	}
	
	public double getTargetX() 
	{
		return targX;
	}
	
	public double getTargetY() 
	{
		return targY;
	}
	
	public boolean hasArrivedAtTarget() 
	{
		return hasArrivedAtTarget;
	}
	
	/**
	 * Picks a spot next to whatever is under the given point, checking characters, then items,
	 * then interactive hotspots, and returns the first hit. The walker is placed one of its own
	 * widths to the left of the target. For items and hotspots the bottoms are aligned: item y
	 * 300, item height 20 and walker height 100 give y 220. With no hit it returns the point
	 * itself.
	 */
	private Point checkGoNextToCharacterOrItem(int mouseX, int mouseY) 
	{
		Point p = new Point(mouseX, mouseY);
		//characters
		for (AbstractCharacterSprite c : character.getGameLocation().getNonPlayerCharacters()) 
		{
		  if (c.getHotspot().isPointInHotspot(mouseX, mouseY)) 
		  {
			  p.x = (int) c.getX() - character.getWidth();
			  p.y = (int) c.getY();
			  return p;
		  }
		}
		//items
		for (Item item : character.getGameLocation().getItems()) 
		{
		  if (item.getHotspot().isPointInHotspot(mouseX, mouseY)) 
		  {
			  p.x = (int) item.getX() - character.getWidth();
			  p.y = (int) item.getY() - character.getHeight() + item.getHeight();
			  return p;
		  }
		}
		//interactive hotspots
		for (InteractiveHotspot hs : character.getGameLocation().getInteractiveHotspots()) 
		{
			if (hs.isPointInHotspot(mouseX, mouseY)) 
			{
					p.x = (int) hs.getX() - character.getWidth();
					p.y = (int) hs.getY() - character.getHeight() + hs.getHeight();
			    return p;
			}
		}
		//not near item or character
		p.x = mouseX;
		p.y = mouseY;
		return p;
	}
	
	@Override
	public void update(long elapsedTime) 
	{
		if (character instanceof NPCSprite && ! GameState.equals(GameState.NO_INPUT_PROCESSING) &&
			  ! GameState.equals(GameState.CUTSCENE)) 		

			GameState.setState(GameState.NO_INPUT_PROCESSING);

		if (! character.getAnimScheduler().getQueue().isEmpty() && 
				  character.getAnimScheduler().getCurrAnimName() == "standard") 
		{
				character.getAnimScheduler().getQueue().removeFirst();
		}
		
		if (pathToWalk == null) 
		{
			// Walk animations are queued only when the queue is empty, so a new one is not stacked
			// every frame. When x already equals the target, none is added.
			if (character.getAnimScheduler().getQueue().isEmpty()) 
			{
				if (character.getX() > getTargetX()) 
				{
					character.setDirection(AbstractCharacterSprite.DIR_LEFT);
					character.getAnimScheduler().add("walk_left");//queue the walk animation
				}
				if (character.getX() < getTargetX()) 
				{
					character.setDirection(AbstractCharacterSprite.DIR_RIGHT);
					character.getAnimScheduler().add("walk_right");//queue the walk animation
				}
			}
			character.moveTo(elapsedTime, getTargetX(), getTargetY(), 0.25);
		}
		
		//or else move using path coords
		else if (pathToWalk.getCurrentPoint() != null) 
		{
			// The animation is cleared and replaced only when the direction changes, so steady
			// walking does not restart it each frame. From no direction, an equal x counts as
			// right.
			switch (character.getDirection()) 
			{
				case AbstractCharacterSprite.DIR_NO_DIR : 
				{
					if (character.getX() > pathToWalk.getCurrentPoint().x) 
					{
						character.setDirection(AbstractCharacterSprite.DIR_LEFT);
						character.getAnimScheduler().clear();
						character.getAnimScheduler().add("walk_left");
					}
					else 
					{
						character.setDirection(AbstractCharacterSprite.DIR_RIGHT);
						character.getAnimScheduler().clear();
						character.getAnimScheduler().add("walk_right");
					}
				}
				break;
				case AbstractCharacterSprite.DIR_LEFT : 
				{
					if (character.getX() < pathToWalk.getCurrentPoint().x) 
					{
						character.setDirection(AbstractCharacterSprite.DIR_RIGHT);
						character.getAnimScheduler().clear();
						character.getAnimScheduler().add("walk_right");
					}
				}
				break;
				case AbstractCharacterSprite.DIR_RIGHT : 
				{
					if (character.getX() > pathToWalk.getCurrentPoint().x) 
					{
						character.setDirection(AbstractCharacterSprite.DIR_LEFT);
						character.getAnimScheduler().clear();
						character.getAnimScheduler().add("walk_left");
					}
				}
				break;
				default :
				break;
			}
			
			character.moveTo(elapsedTime, pathToWalk.getCurrentPoint().x, pathToWalk.getCurrentPoint().y, 
				0.25);
		}
		
		// Arrival is seen only once moveTo puts the character exactly on the target coordinates.
		if (character.getX() == getTargetX() && character.getY() == getTargetY()) 
		{
			hasArrivedAtTarget = true;
			character.setDirection(AbstractCharacterSprite.DIR_NO_DIR);
			
			if (character instanceof Player) 
			{
				Player player = (Player) character;
				player.setHasArrivedAtTarget(true);
			}
			
			if (hasArrivedAtTarget()) 
			{
				//get rid of walk animation in queue
				if (! getCharacter().getAnimScheduler().getQueue().isEmpty()) 
				{
					getCharacter().getAnimScheduler().getQueue().removeFirst();
				}
				//get rid of walk action command
				if (! getCharacter().getGameActionScheduler().getGameActions().isEmpty()) 
				{
					// Assumes this Walk is the character's first queued action.
					getCharacter().getGameActionScheduler().removeFirst();
				}
				//unfreeze NPC
				if (character instanceof NPCSprite && ! GameState.equals(GameState.NORMAL) && 
						 !GameState.equals(GameState.CUTSCENE)) 
				{
					GameState.setState(GameState.NORMAL);
				}
			}
		}
		
		//advance path to next point once the current one is reached
		if (pathToWalk != null && ! pathToWalk.getPoints().isEmpty()) 
		{
			// Advances only once the character sits exactly on the current point, and only after
			// the arrival check above.
			if (character.getX() == pathToWalk.getCurrentPoint().x && 
			  character.getY() == pathToWalk.getCurrentPoint().y) 
			{
				pathToWalk.next();
			}
		}
	}
}
