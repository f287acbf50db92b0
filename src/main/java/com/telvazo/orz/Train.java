/*
 * Animates a six-car train along a fixed curve. A small rectangle child is slid along X by an
 * eased move, and each frame its X less 612 picks an index into tables of position, size and
 * rotation that the constructor precomputes once. The lead car is placed at that index, and each
 * later car is placed by attachTrain from the car ahead, so cars must be updated front to back.
 * When the move ends, a Timer restarts it after a random 5 to 25 second wait, and the stop flag
 * keeps a second restart from being queued meanwhile.
 */
package com.telvazo.orz;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.IEaseFunction;

	public class Train extends Sprite{

		Sprite trainhead;
		/**
		 * Cars front to back: index 0 follows the rectangle's index directly, and each later car
		 * follows the one before it.
		 */
		TrainBody[] trainbody = new TrainBody[6];
		int theTime = 0;
		Boolean stoprotate = false;
		public int currentI = 0;
		public int a = 0;
		public int newI = 0;
		float initWidth = 0, initHeight = 0;
		private Boolean stopper = false;
		/**
		 * Set while a restart is pending so rescheduleTrain does not queue another Timer on every
		 * frame.
		 */
		Boolean stop = false;
		private boolean debug = false;
		/**
		 * Drives the animation: the rectangle's X, counted from 612, is read as the track index.
		 */
		Rectangle rec;
		MoveXModifier move;

		float trueHeight,trueWidth,iniX, iniY;
		
		int listsize;
		/**
		 * Per-index track tables, each listsize long, filled by tracePosition.
		 */
		int [] caly,xpo,ypo,wide,high;
		float[] rotat, scala;
		private int[] outputY;
		private float inputX[];
		
		public Train(final float pX, final float pY, final float pWidth, final float pHeight, final float scalefactor, final ITextureRegion body, final VertexBufferObjectManager pVertexBufferObjectManager,float trueW, float truH)
	    {
				// The sprite itself sits at 0,0; pX and pY are only stored in iniX and iniY, and
				// the cars take their coordinates from the track tables.
				super(0,0,pWidth*scalefactor, pHeight*scalefactor, body, pVertexBufferObjectManager);
				rec = new Rectangle(612,-200,15,15,pVertexBufferObjectManager);
				// Ten seconds of cubic ease-in from 612 to 2500, so the index starts slowly and
				// speeds up; only X values below 1512 map into the 900-entry tables.
				move = new MoveXModifier(10,612,2500,EaseCubicIn.getInstance());
				rec.registerEntityModifier(move);
				stop = false;
				attachChild(rec);
				// The Train sprite is drawn with alpha 0; the cars attached below carry the
				// visible train.
				setAlpha(0);
				trueHeight = truH;
				trueWidth = trueW;
				
				trainbody[0] = new TrainBody((float)(-137.0*scalefactor),0,(float)(156.0*scalefactor),(float)(83.0*scalefactor),body, pVertexBufferObjectManager);
				trainbody[1] =new TrainBody((float)(-243.0*scalefactor),(float)(41.0*scalefactor),(float)(156.0*scalefactor),(float)(83.0*scalefactor),body, pVertexBufferObjectManager);
				trainbody[2] =new TrainBody((float)(-329.0*scalefactor),(float)(71.0*scalefactor),(float)(156.0*scalefactor),(float)(83.0*scalefactor),body, pVertexBufferObjectManager);
				trainbody[3] =new TrainBody((float)(-391.0*scalefactor),(float)(89.0*scalefactor),(float)(156.0*scalefactor),(float)(83.0*scalefactor),body, pVertexBufferObjectManager);
				trainbody[4] =new TrainBody((float)(-448.0*scalefactor),(float)(101.0*scalefactor),(float)(156.0*scalefactor),(float)(83.0*scalefactor),body, pVertexBufferObjectManager);
				trainbody[5] =new TrainBody((float)(-448.0*scalefactor),(float)(101.0*scalefactor),(float)(156.0*scalefactor),(float)(83.0*scalefactor),body, pVertexBufferObjectManager);
				
				// Rotating about the top-left corner keeps the point placed at xpo and ypo fixed
				// while rotat turns the car.
				trainbody[5].setRotationCenter(0,0);
				trainbody[4].setRotationCenter(0,0);
				trainbody[3].setRotationCenter(0,0);
				trainbody[2].setRotationCenter(0,0);
				trainbody[1].setRotationCenter(0,0);
				trainbody[0].setRotationCenter(0,0);
				
				// Base car size that the per-index scale multiplies; it, trueWidth and trueHeight
				// must be set before tracePosition runs.
				initWidth = 189*scalefactor;
				initHeight = 88*scalefactor;
				iniX = pX;
				iniY = pY;

				// Attached back to front so the lead car is drawn over the cars behind it.
				attachChild(trainbody[5]);
				attachChild(trainbody[4]);
				attachChild(trainbody[3]);
				attachChild(trainbody[2]);
				attachChild(trainbody[1]);
				attachChild(trainbody[0]);
				
				listsize = 900;
				
				caly = new int[listsize];
				xpo = new int[listsize];
				ypo = new int[listsize];
				wide = new int[listsize];
				high = new int[listsize];
				rotat = new float[listsize];
				scala = new float[listsize];
				outputY = new int[listsize];
				inputX = new float[listsize];
				// Must run after all the arrays above are allocated, since it writes inputX and
				// outputY as well as the passed tables.
				tracePosition(xpo,ypo,rotat,scala);
	    }

	        // Places t2 on the track behind t1, at the point where the car width shrinks to 85% of t1's.
	        public void attachTrain(TrainBody t1,TrainBody t2) {
	            // A leader still at index 0 leaves the follower where it is.
	            if (t1.getI() != 0) {
	                // Example: a leader at index 400 with width 100 gives a target width of 85,
	                // and findI scans down from 399 for the nearest index no wider than that.
	                final float wide2 = wide[t1.getI()]*.85f;
	                int a = t1.getI()-1;
	                if (a < 0)
	                	a = 0;
	                final int i = findI(wide2, a);
	                // If the target index changed since the last frame, the follower jumps to it;
	                // if it stayed the same, a counts frames and pushes the follower one index
	                // further each frame, so it keeps moving while the leader's search result
	                // stands still.
	                if (t2.getCurrentI() != i) {
	                    t2.setCurrentI(i);
	                    t2.a = 0;
	                    t2.newI = t2.getCurrentI();
	                } else {
	                    t2.a++;
	                    t2.newI = t2.a + i;
	                }
	                // Indexes at or past listsize-1 are not applied, so the car stays where it was
	                // last placed.
	                if (i != -1 && t2.newI < listsize-1) {
		                t2.setI(t2.newI);
		                t2.setPosition(xpo[t2.newI],ypo[t2.newI]);
		                t2.setWidth(wide[t2.newI]);
		                t2.setHeight(high[t2.newI]);
		                t2.setRotation(rotat[t2.newI]);
	                }
	            }
	        }

	        
			/**
			 * Since outputY grows with the index over inputs 612 to 1511, widths never shrink
			 * along the table, so scanning down from i1 returns the nearest earlier index no wider
			 * than wide2; it returns 0 when none qualifies or i1 is negative.
			 */
			public int findI(final float wide2, final int i1) {
	        	int i = i1;
	            for (; i >= 0; i--) {
	                if (wide[i] <= wide2) {
	                    return i;
	                }
	            }
	            return 0;
	        }

	        
	        // Precomputes position, size and rotation for each step along the curved track.
	        public void tracePosition(final int[] x, final int[] y, final float[] rota, final float[] scal) {
	            // Worked at i = 0: inputX is 612 and outputY is 157, so xpo is 0.425 of trueWidth,
	            // ypo is trueHeight less 157/900 of it, scale is about -0.003 (a car of near zero
	            // size) and rotation is -0.172 × 57, about -9.8 degrees; at i = 899 outputY is
	            // 2359 and scale about 4.72.
	            for (int i = 0; i < x.length; i++) {
	                inputX[i] = (i + 612);
	                outputY[i] = ((int) ((0.0016262 * Math
	                        .pow(inputX[i], 2)) - (1.0031 * inputX[i]) + 162));
	                xpo[i] = ((int) (inputX[i] / 1440f *
	                		trueWidth));
	                
	                ypo[i] = ((int) (trueHeight - outputY[i] / 900f * trueHeight) );
	                
	                scal[i] = ((float) (0.002146 * outputY[i] - 0.34));

	                wide[i] = ((int) (initWidth * scal[i]));
	                high[i] = ((int) (initHeight * scal[i]));
	                // Rotation is piecewise linear in outputY; no branch matches values under 100,
	                // but outputY starts at 157 here, so each entry is set.
	                if (outputY[i] >= 100 && outputY[i] <= 286)
	                	rota[i] =((float) (-0.1720 * (outputY[i] - 100)));
	                else if (outputY[i] > 286 && outputY[i] <= 358)
	                	rota[i] =(-0.02792f * (outputY[i] - 286) - 31.99f);
	                else if (outputY[i] > 358 && outputY[i] <= 405)
	                	rota[i] =(-0.04851f * (outputY[i] - 358) - 34.00f);
	                else if (outputY[i] > 405 && outputY[i] <= 470)
	                	rota[i] =(-0.02785f * (outputY[i] - 405) - 36.28f);
	                else if (outputY[i] > 470 && outputY[i] <= 537)
	                	rota[i] =(-0.02627f * (outputY[i] - 470) - 38.09f);
	                else if (outputY[i] > 537)
	                	rota[i] =(-0.0234f * (outputY[i] - 537) - 41.85f+2f);
	            }
	        }
	        
	        public void trace(final Object i) {
	            Log.d("debug", "" + i);
	        }
	        
	        /**
	         * Ease curve mixing elapsed seconds with a cubic: at 0 seconds it gives -1, and at the
	         * end of a 10-second duration it gives 5.
	         */
	        private class EaseFunctionX implements IEaseFunction {
	        	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
	        		return getValue(pSecondsElapsed / pDuration,pSecondsElapsed);
	        	}

	        	public float getValue(float pPercentage, float x) {
	        		float t = pPercentage - 1;
	        		return x/2 +(t * t * t);
	        	}
	        }
	        
	        public void rescheduleTrain() {
	        	// Only reached while stop is false, so a finished move is seen and scheduled once
	        	// per run.
	        	if(move.isFinished()) {
	        		stop = true;
	        		(new Timer()).schedule(new TimerTask(){
	  	            @Override
	  				public void run() {
	  	  			move.reset();
	  	  			rec.registerEntityModifier(move);
	  	  			stop = false;
	  	            }
	  	        }, (long)(Math.random()*20000 + 5000));
	        	} 
	        }
	        
	        protected void onManagedUpdate(final float pSecondsElapsed) {
	            if(!stop) {
	            	rescheduleTrain();
	            }
	            
	            // Example: the rectangle at X 1000 gives index 388; past X 1511 the index reaches
	            // 900 or more and the cars stay where they were last placed until the move
	            // restarts.
	            int dataI = (int)rec.getX() - 612;
                if(dataI < listsize) {
                    trainbody[0].setI(dataI);
                    trainbody[0].setWidth(wide[dataI]);
    	            trainbody[0].setHeight(high[dataI]);
    	            trainbody[0].setPosition(xpo[dataI],ypo[dataI]);
    	            trainbody[0].setRotation(rotat[dataI]);
                    // Each follower uses the index its leader got in this same frame, so this
                    // order must stay front to back.
                    attachTrain(trainbody[0],trainbody[1]);
                    attachTrain(trainbody[1],trainbody[2]);
                    attachTrain(trainbody[2],trainbody[3]);
                    attachTrain(trainbody[3],trainbody[4]);
                    attachTrain(trainbody[4],trainbody[5]);
                }
                super.onManagedUpdate(pSecondsElapsed);
	        }
		
		/**
		 * A car that remembers its track index i; currentI, a and newI are working state for
		 * attachTrain when this car follows another.
		 */
		private class TrainBody extends Sprite {
			int i = 0;
		    public int currentI = 0;
		    public int a = 0;
		    public int newI = 0;
			
			public TrainBody(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
			{
				super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
			}	
			
			public void setI(int x) {
				i = x;
			}
			public void setCurrentI(int x) {
				currentI = x;
			}
			public void setA(int x) {
				a = x;
			}
			public int getI() {
				return i;
			}
			public int getA() {
				return a;
			}
		    public int getCurrentI() {
		        return currentI;
		    }
		}
	}
