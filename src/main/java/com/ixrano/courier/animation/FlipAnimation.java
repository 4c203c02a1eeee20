/*
 * Rotates a view about its vertical axis through half a turn over 800 ms and reports each
 * interpolated time to an optional listener. At the midpoint the view is pushed farthest from the
 * camera. The Camera used for the 3D projection is created in initialize, which the animation
 * framework calls before applyTransformation.
 */
package com.ixrano.courier.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ixrano.courier.IInterface.IInterpolatedTimeListener;

public class FlipAnimation extends Animation {

	private final float pivotX;
	private final float pivotY;
	private final boolean reverse;
	private Camera camera;
	
	private IInterpolatedTimeListener listener;
	
	public FlipAnimation(float pivotX, float pivotY, boolean reverse) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.reverse = reverse;
		
		setDuration(800);
	}

	public void setListener(IInterpolatedTimeListener listener) {
        this.listener = listener;
    }
	
	 @Override
	    protected void applyTransformation(float interpolatedTime, Transformation t) {	       
		 if(listener != null){
		     listener.interpolatedTime(interpolatedTime);
		 }
	        // Forward runs from 360 down to 180 and reverse from 0 up to 180; e.g. forward at 0.25
	        // gives 360 - 180*0.25 = 315 degrees.
	        final float fromDegrees = reverse ? 0 : 360;
	        final float toDegrees = 180;

	        // Forward at 0.75 this gives 225, which the next step reduces to 45, so the view shows
	        // its face rather than its back.
	        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
	        
	        // past the midpoint turn the view around so its front faces the viewer again
	        if (interpolatedTime > 0.5f)
	        	degrees -= 180f;
	        
	        // The depth peaks at 5 when the time is 0.5 and is 0 at both ends, so the view recedes
	        // and then returns.
	        float camZ = 10.0f * (0.5f - Math.abs((interpolatedTime - 0.5f)));
	        
	        final Matrix matrix = t.getMatrix();

	        camera.save();
	        camera.translate(0.0f, 0.0f, camZ);
	        camera.rotateY(degrees);
	        camera.getMatrix(matrix);
	        camera.restore();

	        // Moving the pivot to the origin before the camera matrix and back after it makes the
	        // turn happen about (pivotX, pivotY) rather than the view's top-left corner.
	        matrix.preTranslate(-pivotX, -pivotY);
	        matrix.postTranslate(pivotX, pivotY);
	    }
	 
	 @Override
	    public void initialize(int width, int height, int parentWidth, int parentHeight) {
	        super.initialize(width, height, parentWidth, parentHeight);
	        // applyTransformation uses this camera without a null check, so it depends on
	        // initialize having run first.
	        camera = new Camera();
	    }
}
