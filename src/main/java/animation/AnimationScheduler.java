package animation;

import gameobjects.AbstractGameObject;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Plays the queued animations of one game object in order. The head of the queue is the current
 * animation.
 */
public class AnimationScheduler implements Serializable{
	
	
	private AbstractGameObject go = null;
	
	private LinkedList<Animation> queue = null;		// FIFO waiting queue of animations
	private boolean running = false;				// if AnimationScheduler is running or on pause
	private long timerTime = 0;						// how much time left for current animation
	
	
	public AnimationScheduler( AbstractGameObject go ){
		queue = new LinkedList<Animation>();
		this.go = go;
	}
	
	
	public synchronized void add(String name, long dur){
		queue.add(new Animation( go.getAnimPool().getAnimSequence(name), name, dur ) );
	}
	
	
	public synchronized void add(String name){
		queue.add( new Animation( go.getAnimPool().getAnimSequence(name), name ) );
	}
	
	
	/**
	 * Throws NoSuchElementException when the queue is empty.
	 */
	public String getCurrAnimName(){
		return queue.getFirst().getName();
	}
	
	public String getNextAnimName(){
		if( queue.size() > 1 )
			return queue.get(1).getName();
		else
			return null;
	}
	
	public synchronized void removeFirst(){
		if(queue.peekFirst() != null)		// for case when its removed from main thread, not from update - update could be "faster" 
			queue.removeFirst();
	}
	
	
	/**
	 * The head's images are not applied here. With a non-empty queue, only the timer is set, and
	 * next() starts the head once the timer runs out. With an empty queue, next() adds "standard".
	 */
	public void start(){
		running = true;
		if(queue.size() > 0){
            timerTime = queue.getFirst().getDuration();
		}else{
			next();
		}
	}
	
	
	public void pause(){
		running = false;
	}
	
	
	public void resume(){
		running = true;
	}
	
	
	public synchronized void clear(){
		queue.clear();
		timerTime = 0;
	}
	
	
	/**
	 * Runs when the timer runs out. A head that is not yet running is started. A finite running
	 * head is removed, but the following one is not started in the same call. An infinite head
	 * stays where it is.
	 */
	public synchronized void next(){
		if(queue.size() > 0){						// if exists some anim in queue
			if( !queue.getFirst().isRunning() ){				// so first time, queue just created
				queue.getFirst().setRunning( true );
				go.setImages( queue.getFirst().getImages() );
                timerTime = queue.getFirst().getDuration();
        	}else if( !queue.getFirst().isInfinite() ){	// already running and is not infinite (but timer has to end to get another anim so only finite exits here)
				queue.removeFirst();
			}												// else is running and infinite, meaning nothing changes (only triggered after timer end )
		}else{											// no animations left
			// "standard" must be in the object's pool, or the frames handed to the object are
			// null.
			add("standard");		// go to standard animation but it has to be in animation pool!!!
			queue.getFirst().setRunning( true );
			go.setImages( queue.getFirst().getImages() );
            timerTime = queue.getFirst().getDuration();
		}
	}
	
	
	/**
	 * Same as next(), except that a running head is removed even when it is infinite.
	 */
	public synchronized void forceNext(){
		if(queue.size() > 0){						// if exists some anim in queue
			if( !queue.getFirst().isRunning() ){				// so first time, queue just created
				queue.getFirst().setRunning( true );
				go.setImages( queue.getFirst().getImages() );
                timerTime = queue.getFirst().getDuration();
        	}else{											// already running, removed even if infinite
				queue.removeFirst();
			}
		}else{											// no animations left
			add("standard");		// go to standard animation but it has to be in animation pool!!!
			queue.getFirst().setRunning( true );
			go.setImages( queue.getFirst().getImages() );
            timerTime = queue.getFirst().getDuration();
		}
	}
	
	
	public LinkedList<Animation> getQueue(){
		return queue;
	}
	
	
	/**
	 * An endless animation starts with a timer of -1, so next() is called on every update and
	 * leaves it in place.
	 */
	public synchronized void update(long elapsedTime){
		if( running ){
			timerTime -= elapsedTime;
			// After a finite head is removed the timer stays at or below 0, so the following
			// update starts the next animation.
			if( timerTime <= 0 )
				next();
		}
	}
	
	
}
