/*
 * Draws a panel with two labelled rounded boxes, an optional row of indicator dots inside the
 * first box, and an overlay rectangle that starts hidden. show and hide set the shown flag and the
 * overlay visibility together. While shown, paint keeps the overlay visible only when the
 * container reports items. advanceDot moves the highlight colour along the dots and wraps back to
 * the first.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.LayoutComponent;

public final class CarouselPanel extends BaseWidget {
    private TextLabel topLabel;
    private TextLabel bottomLabel;
    private CompositeItem topPanel;
    private CompositeItem bottomPanel;
    private RoundedRectangle overlay;
    /**
     * Null when fewer than two dots were requested. In that case advanceDot changes nothing and
     * getDotIndex stays 0.
     */
    private ObjectList dots;
    /**
     * Index of the highlighted dot; advanceDot keeps it within 0 to the dot count minus one.
     */
    private int dotIndex = 0;
    private boolean shown = false;
	/**
	 * Starting fraction size of a dot. The loop overwrites it with the width each created dot
	 * reports, and the spacing step uses that value.
	 */
	private double dotSize = 0.18D;

    	public CarouselPanel(int dotCount)
    	{
    		if(dotCount > 1)
    			dots = new ObjectList(dotCount);
    		else
    			dots = null;
    		// Created hidden; only showOverlay, reached through show or through paint while shown,
    		// makes it visible.
    		overlay = new RoundedRectangle(0.01D, 0.01D, 0.97D, 0.98D).setFillColor(0x00BFFF);
    		overlay.setCornerRatio(0.1D);
    		overlay.setVisible(false);
    		addChild(overlay);
    		topPanel = new CompositeItem(0.02D, 0.0D, 0.28D, 0.98D, getLayoutType());
    		{

    			RoundedRectangle frame = new RoundedRectangle();

    			frame.setLayoutType(getLayoutType());
    			frame.setCornerRatio(0.2D);
    			frame.setFillColor(0x5B8DAE);
    			topPanel.addChild(frame);
    		}
    		addChild(topPanel);

    		bottomPanel = new CompositeItem(0.32D, 0.0D, 0.65D, 0.98D, getLayoutType());
    		{

    			RoundedRectangle frame = new RoundedRectangle();

    			frame.setLayoutType(getLayoutType());
    			frame.setCornerRatio(0.1D);
    			frame.setFillColor(0x5B8DAE);
    			bottomPanel.addChild(frame);
    		}
    		addChild(bottomPanel);

    		topLabel = new TextLabel(0.0D, 0.0D, 1.0D, 1.0D, " ", getLayoutType());
    		topPanel.addChild(topLabel);

    		bottomLabel = new TextLabel(0.0D, 0.0D, 1.0D, 1.0D, " ", getLayoutType());
    		bottomLabel.setFont(Font.getFont(64, 1, 16));

    		bottomPanel.addChild(bottomLabel);

    		if(dots != null) {
    			// Centres the row on 0.5 with a step of dot size plus a 0.03 gap. For 3 dots at
    			// 0.18 the step is 0.21 and startX is 0.5 - 0.315 = 0.185, giving dots at 0.185,
    			// 0.395 and 0.605. startX uses the field value from before the loop.
    			double startX = 0.5D-(((dotSize + 0.03D) * 0.5D) * dotCount);
    			int slot = 0;

    			for (int i = 0; i < dotCount; i++) {
    				PieSlice dot = new PieSlice(0.02D, 0.75D, dotSize, dotSize);
    				dot.setLayoutType(getLayoutType());
    				dot.setFillColor(0x236B8E);
    				dot.setScale(1.0D);

    				// The first dot starts with the highlight colour, which matches dotIndex
    				// starting at 0.
    				if (i == 0) {
    					dot.setFillColor(0xFFFFFF);
    				} else {
    					dot.setFillColor(0x236B8E);
    				}

    				dotSize = dot.getFractionWidth();
    				topPanel.addChild(dot);

    				// The dot just added is fetched back by index i to set its x. slot always
    				// equals i, so x grows by one step per dot.
    				dots.add(dot);
    				((LayoutComponent) dots.get(i)).setFractionX(startX + (slot * (dotSize + 0.03)));
    				slot++;
    			}

    		}
    	}

    	public final void show() {
    		shown = true;
    		showOverlay();
    	}

    	public final void hide() {
    		shown = false;
    		hideOverlay();
    	}

    	public final boolean isShown() {
    		return shown;
    	}

    	/**
    	 * Returns this so calls can be chained; unlike hideOverlay it is public.
    	 */
    	public final CarouselPanel showOverlay() {
    		overlay.setVisible(true);
    		return this;
    	}

    	private CarouselPanel hideOverlay() {
    		overlay.setVisible(false);
    		return this;
    	}

    	public final void paint(Graphics g, int topX, int topY, int clientWidth, int clientHeight, boolean topLayer) {
    		// while shown, the overlay follows the parent screen's active state
    		if (!getContainer().hasItems() && shown) {
    			// An empty container hides the overlay while shown stays true, so the overlay
    			// comes back once items return.
    			hideOverlay();
    		} else if(getContainer().hasItems() && shown)
    			showOverlay();
    		// Visibility is settled before drawing, so this frame already reflects it.
    		super.paintContent(g, topX, topY, clientWidth, clientHeight, topLayer);
    	}

    	public final TextLabel getTopLabel() {
    		return topLabel;
    	}

    	public final TextLabel getBottomLabel() {
    		return bottomLabel;
    	}

    	public final CarouselPanel advanceDot() {
    		 if (dots != null) {
    			// With 3 dots, index 2 moves the idle colour onto dot 2, becomes 3, wraps to 0,
    			// and highlights the first dot again.
    			if (dotIndex >= 0 && dotIndex < dots.count()) {
    				PieSlice previous = (PieSlice)dots.get(dotIndex);
    				previous.setFillColor(0x236B8E);

    				dotIndex++;
    				if (dotIndex >= dots.count()) {
    					dotIndex = 0;
    				}

    				PieSlice next = (PieSlice)dots.get(dotIndex);
    				next.setFillColor(0xFFFFFF);
    			}
    		}
    		return this;
    	}

    	public final int getDotIndex() {
    		return dotIndex;
    	}
}
