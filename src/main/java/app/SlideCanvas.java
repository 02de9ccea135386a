/*
 * Full-screen slide viewer that draws a background image from the /c1/ resources, an icon menu
 * along the bottom, and ad banners when UserInterface reports that ads are on. The constructor
 * loads and scales seven icons. setupMenu then picks one of four menu layouts from the free-app
 * and buy-app flags, and it must run before the first paint because only it assigns menuItems and
 * menuIcons. keyPressed moves menuIndex, runs the chosen action and repaints. A TickTask started
 * in showNotify reloads the slide every second and advances it during a slide show, sharing
 * currentSlide, slideShowing and tickCount with the timer thread.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import newEngine.UserInterface;

public final class SlideCanvas extends Canvas {
    /**
     * True when the menu has the extra item from UserInterface at index 3; keyPressed combines it
     * with hasBuyItem to pick its action table.
     */
    private boolean hasExtraItem;
    /**
     * True when Buy App is in the menu; together with hasExtraItem this selects one of four
     * layouts.
     */
    private boolean hasBuyItem;
    public WelcomePage holder;
    private Timer timer;
    /**
     * Slide on screen, kept in 0..slideCount-1 by nextSlide, previousSlide and TickTask; also read
     * and written from the timer thread.
     */
    int currentSlide = 0;
    private int screenWidth;
    private int screenHeight;
    private Image background;
    /**
     * Slide indices run 0..slideCount-1, giving resource names /c1/0.jpg to /c1/9.jpg at the
     * default of 10.
     */
    public int slideCount = 10;
    /**
     * While true, TickTask advances one slide per tick and paint shows the Stop label in place of
     * the menu.
     */
    public boolean slideShowing = false;
    /**
     * Only the second entry's length is used, as the width factor of the Stop label's background.
     */
    private String[] overlayLabels = {
            "About", "Automatic"
    };
    Font font;
    /**
     * Highlighted menu position; -1 means an ad banner is selected instead, and then no icon
     * matches the highlight.
     */
    private int menuIndex = 0;
    /**
     * Icons of the current menu, parallel to menuItems; assigned only in setupMenu.
     */
    private Image[] menuIcons;
    private Image[] buyIcons = new Image[6];
    private Image[] basicIcons = new Image[5];
    private Image[] fullIcons = new Image[7];
    private Image[] extraIcons = new Image[6];
    /**
     * The seven loaded icons by slot: 0 previous, 1 next, 2 slide show, 3 extra item, 4 buy, 5
     * about, 6 exit, matching how setupMenu pairs them with titles.
     */
    private Image[] allImages;
    private String[] menuItems;
    /**
     * Width every icon is scaled to; paint also uses it to centre the icon row.
     */
    private int iconSize = 0;
    private String[] menuTitles;
    /**
     * Ticks counted by TickTask, reset to zero after the ad refresh at 60.
     */
    int tickCount;

    /**
     * Builds menuItems, menuTitles and menuIcons from three UserInterface flags. The free-app flag
     * inserts the item labelled by getFreeAppButtonText at index 3, and the buy flag inserts Buy
     * App before About, giving 5, 6, 6 or 7 items. The four layouts come out the same whether ads
     * are on or off; the ads flag only decides which branch builds them. Any exception is caught
     * and printed.
     */
    public final void setupMenu() {
        try {
            if (UserInterface.isAdsEnable()) {
                if (!UserInterface.isFreeAppsButtonEnable()) {
                    if (UserInterface.isbuyAppButtonEnable()) {
                        hasExtraItem = false;
                        hasBuyItem = true;
                        // menuTitles and menuItems end up as this same array, so paint and
                        // keyPressed, which read menuItems, see exactly these titles.
                        String[] newMenu = {"Previous Image", "Next Image", "Slide Show", "Buy App", "About", "Exit"};
                        menuTitles = new String[newMenu.length];
                        menuTitles = newMenu;
                        menuItems = newMenu;
                        // No extra item here, so allImages[3] is skipped and Buy App at index 3
                        // takes allImages[4].
                        menuIcons = new Image[menuTitles.length];
                        menuIcons[0] = allImages[0];
                        menuIcons[1] = allImages[1];
                        menuIcons[2] = allImages[2];
                        menuIcons[3] = allImages[4];
                        menuIcons[4] = allImages[5];
                        menuIcons[5] = allImages[6];
                    } else if (!UserInterface.isbuyAppButtonEnable()) {
                        hasExtraItem = false;
                        hasBuyItem = false;
                        String[] newMenu = {"Previous Image", "Next Image", "Slide Show", "About", "Exit"};
                        menuTitles = new String[newMenu.length];
                        menuTitles = newMenu;
                        menuItems = newMenu;
                        menuIcons = new Image[menuTitles.length];
                        menuIcons[0] = allImages[0];
                        menuIcons[1] = allImages[1];
                        menuIcons[2] = allImages[2];
                        // With neither extra item nor Buy App, About and Exit move to indices 3
                        // and 4 and take allImages[5] and allImages[6].
                        menuIcons[3] = allImages[5];
                        menuIcons[4] = allImages[6];
                    }
                } else if (UserInterface.isFreeAppsButtonEnable()) {
                    if (UserInterface.isbuyAppButtonEnable()) {
                        hasExtraItem = true;
                        hasBuyItem = true;
                        // The extra item's label comes from UserInterface, and paint compares against
                        // it to draw that item in red.
                        String[] newMenu = {"Previous Image", "Next Image", "Slide Show", UserInterface.getFreeAppButtonText(), "Buy App", "About", "Exit"};
                        menuTitles = new String[newMenu.length];
                        menuTitles = newMenu;
                        menuItems = newMenu;
                        menuIcons = new Image[menuTitles.length];
                        menuIcons[0] = allImages[0];
                        menuIcons[1] = allImages[1];
                        menuIcons[2] = allImages[2];
                        // With both items, the seven icons map one-to-one onto the seven titles.
                        menuIcons[3] = allImages[3];
                        menuIcons[4] = allImages[4];
                        menuIcons[5] = allImages[5];
                        menuIcons[6] = allImages[6];
                    } else if (!UserInterface.isbuyAppButtonEnable()) {
                        hasExtraItem = true;
                        hasBuyItem = false;
                        String[] newMenu = {"Previous Image", "Next Image", "Slide Show", UserInterface.getFreeAppButtonText(), "About", "Exit"};
                        menuTitles = new String[newMenu.length];
                        menuTitles = newMenu;
                        menuItems = newMenu;
                        menuIcons = new Image[menuTitles.length];
                        menuIcons[0] = allImages[0];
                        menuIcons[1] = allImages[1];
                        menuIcons[2] = allImages[2];
                        menuIcons[3] = allImages[3];
                        menuIcons[4] = allImages[5];
                        menuIcons[5] = allImages[6];
                    }
                }
            } else if (UserInterface.isAdsEnable()) {
            } else if (!UserInterface.isFreeAppsButtonEnable()) {
                // With ads disabled the same layouts are built, chosen only by the free-app and
                // buy-app flags.
                if (UserInterface.isbuyAppButtonEnable()) {
                    hasExtraItem = false;
                    hasBuyItem = true;
                    String[] newMenu = {"Previous Image", "Next Image", "Slide Show", "Buy App", "About", "Exit"};
                    menuTitles = new String[newMenu.length];
                    menuTitles = newMenu;
                    menuItems = newMenu;
                    menuIcons = new Image[menuTitles.length];
                    menuIcons[0] = allImages[0];
                    menuIcons[1] = allImages[1];
                    menuIcons[2] = allImages[2];
                    menuIcons[3] = allImages[4];
                    menuIcons[4] = allImages[5];
                    menuIcons[5] = allImages[6];
                } else if (!UserInterface.isbuyAppButtonEnable()) {
                    hasExtraItem = false;
                    hasBuyItem = false;
                    String[] newMenu = {"Previous Image", "Next Image", "Slide Show", "About", "Exit"};
                    menuTitles = new String[newMenu.length];
                    menuTitles = newMenu;
                    menuItems = newMenu;
                    menuIcons = new Image[menuTitles.length];
                    menuIcons[0] = allImages[0];
                    menuIcons[1] = allImages[1];
                    menuIcons[2] = allImages[2];
                    menuIcons[3] = allImages[5];
                    menuIcons[4] = allImages[6];
                }
            } else if (!UserInterface.isFreeAppsButtonEnable()) {
            } else if (UserInterface.isbuyAppButtonEnable()) {
                hasExtraItem = true;
                hasBuyItem = true;
                String[] newMenu = {"Previous Image", "Next Image", "Slide Show", UserInterface.getFreeAppButtonText(), "Buy App", "About", "Exit"};
                menuTitles = new String[newMenu.length];
                menuTitles = newMenu;
                menuItems = newMenu;
                menuIcons = new Image[menuTitles.length];
                menuIcons[0] = allImages[0];
                menuIcons[1] = allImages[1];
                menuIcons[2] = allImages[2];
                menuIcons[3] = allImages[3];
                menuIcons[4] = allImages[4];
                menuIcons[5] = allImages[5];
                menuIcons[6] = allImages[6];
            } else if (UserInterface.isbuyAppButtonEnable()) {
            } else {
                hasExtraItem = true;
                hasBuyItem = false;
                String[] newMenu = {"Previous Image", "Next Image", "Slide Show", UserInterface.getFreeAppButtonText(), "About", "Exit"};
                menuTitles = new String[newMenu.length];
                menuTitles = newMenu;
                menuItems = newMenu;
                menuIcons = new Image[menuTitles.length];
                menuIcons[0] = allImages[0];
                menuIcons[1] = allImages[1];
                menuIcons[2] = allImages[2];
                menuIcons[3] = allImages[3];
                menuIcons[4] = allImages[5];
                menuIcons[5] = allImages[6];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Nearest-neighbour resize; a missing image becomes a blank one of the requested size
    public static Image scaleImage(Image image, int newWidth, int newHeight) {
        // A null image yields a blank mutable image of the requested size instead of failing.
        if (image == null) {
            return Image.createImage(newWidth, newHeight);
        } else {
            int currentHeight = image.getHeight();
            int currentWidth = image.getWidth();
            if (currentHeight == newHeight && currentWidth == newWidth) {
                // Returning the same instance when neither size changes avoids copying pixels.
                return image;
            } else {
                int rgbStride = image.getWidth();
                int nativeWidth = image.getWidth();
                int nativeHeight = image.getHeight();
                // All pixels are read as ARGB ints, row by row, with the stride equal to the
                // width.
                int[] rgbData = new int[nativeWidth * nativeHeight];
                image.getRGB(rgbData, 0, rgbStride, 0, 0, nativeWidth, nativeHeight);
                int[] scaledRgbData = new int[newWidth * newHeight];

                for (int y = 0; y < newHeight; ++y) {
                    int offset = y * newWidth;
                    // The source row is found by integer division before multiplying by the
                    // stride: for 100 rows scaled to 50, target row 7 reads source row 7 * 100 /
                    // 50 = 14.
                    int sourceOffset = y * nativeHeight / newHeight * rgbStride;

                    for (int x = 0; x < newWidth; ++x) {
                        // Columns map the same way: scaling 50 wide to 25, target column 3 reads
                        // source column 3 * 50 / 25 = 6.
                        scaledRgbData[offset + x] = rgbData[sourceOffset + x * nativeWidth / newWidth];
                    }
                }

                // Passing true keeps each copied pixel's alpha, so transparent icon areas stay
                // transparent.
                return Image.createRGBImage(scaledRgbData, newWidth, newHeight, true);
            }
        }
    }

    public SlideCanvas(startMiddlet midlet, WelcomePage holder) {
        setFullScreenMode(true);
        this.holder = holder;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Slide 0 is loaded first so the first paint has a background; setupMenu is not called
        // here.
        loadBackground(0);
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        allImages = new Image[7];

        try {
            // Every icon is scaled to 25 pixels wide and to the height of /0.png, so all share one
            // size. paint relies on this when it centres with iconSize and steps by icon 1's
            // width.
            iconSize = 25;
            // If any createImage throws, loading stops at that slot, leaving it and every later
            // slot null.
            allImages[0] = Image.createImage("/0.png");
            int height = allImages[0].getHeight();
            allImages[0] = scaleImage(allImages[0], iconSize, height);
            allImages[1] = Image.createImage("/1.png");
            allImages[1] = scaleImage(allImages[1], iconSize, height);
            allImages[2] = Image.createImage("/s.png");
            allImages[2] = scaleImage(allImages[2], iconSize, height);
            allImages[3] = Image.createImage("/3.png");
            allImages[3] = scaleImage(allImages[3], iconSize, height);
            allImages[4] = Image.createImage("/4.png");
            allImages[4] = scaleImage(allImages[4], iconSize, height);
            allImages[5] = Image.createImage("/5.png");
            allImages[5] = scaleImage(allImages[5], iconSize, height);
            allImages[6] = Image.createImage("/6.png");
            allImages[6] = scaleImage(allImages[6], iconSize, height);
            // These four arrays hold the same icon subsets that setupMenu builds for its four
            // layouts.
            buyIcons[0] = allImages[0];
            buyIcons[1] = allImages[1];
            buyIcons[2] = allImages[2];
            buyIcons[3] = allImages[4];
            buyIcons[4] = allImages[5];
            buyIcons[5] = allImages[6];
            basicIcons[0] = allImages[0];
            basicIcons[1] = allImages[1];
            basicIcons[2] = allImages[2];
            basicIcons[3] = allImages[5];
            basicIcons[4] = allImages[6];
            fullIcons[0] = allImages[0];
            fullIcons[1] = allImages[1];
            fullIcons[2] = allImages[2];
            fullIcons[3] = allImages[3];
            fullIcons[4] = allImages[4];
            fullIcons[5] = allImages[5];
            fullIcons[6] = allImages[6];
            extraIcons[0] = allImages[0];
            extraIcons[1] = allImages[1];
            extraIcons[2] = allImages[2];
            extraIcons[3] = allImages[3];
            extraIcons[4] = allImages[5];
            extraIcons[5] = allImages[6];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the slide, then either the Stop label or the icon menu, then the ads last so they lie
     * on top.
     */
    public final void paint(Graphics g) {
        g.setFont(font);
        g.setColor(0);
        // The black fill shows wherever the centred background doesn't reach, and fills the whole
        // screen when loading failed.
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (background != null) {
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

        // During a slide show only a "Stop" label is drawn, anchored bottom-right. It is raised by 35
        // pixels when ads are on, to make room for the bottom ad.
        if (slideShowing) {
            g.setColor(255, 200, 100);
            if (UserInterface.isAdsEnable()) {
                // Width is overlayLabels[1].length() * 9 = 81 pixels. The x offset multiplies
                // font.getSize(), a Font size constant rather than a pixel measure, by 4 with ads
                // or by 6 without.
                g.fillRoundRect(screenWidth - (font.getSize() << 2), screenHeight - font.getHeight() - 35, overlayLabels[1].length() * 9, font.getHeight(), 10, 10);
            } else {
                g.fillRoundRect(screenWidth - font.getSize() * 6, screenHeight - font.getHeight(), overlayLabels[1].length() * 9, font.getHeight(), 10, 10);
            }

            g.setColor(0);
            if (UserInterface.isAdsEnable()) {
                g.drawString("Stop", screenWidth - 1, screenHeight - 35, Graphics.BOTTOM | Graphics.RIGHT);
            } else {
                g.drawString("Stop", screenWidth - 1, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
        } else if (!slideShowing) {
            // The icon row sits one icon height plus 10 pixels above the bottom; with ads on,
            // everything below is moved up by the bottom ad's height.
            int yMenu = getHeight() - (allImages[1].getHeight() + 5 + 5);
            // Centres the row: on a 240-pixel screen with 6 icons, (240 - 30 * 6) / 2 = 30, and
            // each further icon is 30 pixels to the right.
            int startingX = (getWidth() - (iconSize + 5) * menuIcons.length) / 2;
            g.setColor(255, 200, 100);
            if (UserInterface.isAdsEnable()) {
                // The strip is twice an icon height less 5 pixels tall and starts 2 pixels above
                // yMenu.
                g.fillRoundRect(0, yMenu - UserInterface.getBottomAdsImageHeight() - 2, getWidth(), allImages[1].getHeight() * 2 - 5, 10, 10);
            } else {
                g.fillRoundRect(0, yMenu - 2, getWidth(), allImages[1].getHeight() * 2 - 5, 10, 10);
            }

            // The highlight parts are drawn before the icon in the same pass, so the icon ends up
            // on top of its highlight box.
            for (int i = 0; i < menuIcons.length; ++i) {
                if (i == menuIndex) {
                    g.setColor(3381759);
                    if (UserInterface.isAdsEnable()) {
                        g.setColor(255, 255, 255);
                        // The selected item's label gets a white rounded box directly above the
                        // icon row, lined up with the icon's left edge.
                        g.fillRoundRect(startingX + 1 - 2, yMenu - UserInterface.getBottomAdsImageHeight() - font.getHeight(), font.stringWidth(menuItems[menuIndex] + 2), font.getHeight(), 10, 10);
                        if (menuItems[menuIndex].equals(UserInterface.getFreeAppButtonText())) {
                            g.setColor(255, 0, 0);
                        } else {
                            g.setColor(3381759);
                        }

                        // The label sits just above the icon row.
                        g.drawString(menuItems[menuIndex], startingX + 1, yMenu - UserInterface.getBottomAdsImageHeight() - 2, Graphics.BOTTOM | Graphics.LEFT);
                        g.setColor(11403055);
                        // The box behind the selected icon reaches 2 pixels past icon 1 on each
                        // side and is 5 pixels taller.
                        g.fillRect(startingX - 2, yMenu + 2 - UserInterface.getBottomAdsImageHeight() - 2, allImages[1].getWidth() + 4, allImages[1].getHeight() + 5);
                    } else {
                        g.setColor(255, 255, 255);
                        g.fillRoundRect(startingX + 1 - 2, yMenu - font.getHeight(), font.stringWidth(menuItems[menuIndex] + 2), font.getHeight(), 10, 10);
                        if (menuItems[menuIndex].equals(UserInterface.getFreeAppButtonText())) {
                            g.setColor(255, 0, 0);
                        } else {
                            g.setColor(3381759);
                        }

                        g.drawString(menuItems[menuIndex], startingX + 1, yMenu - 2, Graphics.BOTTOM | Graphics.LEFT);
                        g.setColor(11403055);
                        g.fillRect(startingX - 2, yMenu + 2 - 2, allImages[1].getWidth() + 4, allImages[1].getHeight() + 5);
                    }
                }

                // A null icon is skipped, but startingX still advances, so later icons keep their
                // places.
                if (menuIcons[i] != null) {
                    if (UserInterface.isAdsEnable()) {
                        // Icons are placed 3 pixels below yMenu, less the bottom ad height when
                        // ads are on.
                        g.drawImage(menuIcons[i], startingX, yMenu + 5 - UserInterface.getBottomAdsImageHeight() - 2, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawImage(menuIcons[i], startingX, yMenu + 5 - 2, Graphics.TOP | Graphics.LEFT);
                    }
                }

                startingX += menuIcons[1].getWidth() + 5;
            }
        }

        // Hands UserInterface the canvas dimensions on every paint, before any ad is drawn.
        UserInterface.setCordinates(getWidth(), getHeight(), 0, getHeight());
        if (UserInterface.isAdsEnable()) {
            UserInterface.drawBottomADS(g);
            UserInterface.drawTopADS(g);
        }
    }

    /**
     * Clears background before loading, so a missing or unreadable /c1/<i>.jpg leaves no image and
     * paint shows only black.
     */
    public final void loadBackground(int i) {
        this.background = null;

        try {
            this.background = Image.createImage("/c1/" + i + ".jpg");
        } catch (Exception e) {
            System.out.println("Problem int ImageLoading");
        }

    }

    /**
     * Handles one key. Navigation and ad keys update menuIndex and the ad flags, the select keys
     * run the action at menuIndex, and every press ends by reloading the slide and repainting.
     */
    public final void keyPressed(int keyCode) {
        // Any key but the two select keys drops the ad selection first, so the -1 and -2 cases
        // below find both flags just cleared.
        if (keyCode != KEY_NUM5 && keyCode != -5) {
            UserInterface.isTopAdsSelected(false);
            UserInterface.isBottomAdsSelected(false);
        }

        switch (keyCode) {
            case -7:
                // Key -7 acts only during a slide show: it stops the show and moves the highlight
                // back to the first item.
                if (slideShowing) {
                    slideShowing = false;
                    menuIndex = 0;
                    UserInterface.isTopAdsSelected(false);
                    UserInterface.isBottomAdsSelected(false);
                }
                break;
            case -5:
            case KEY_NUM5:
                // A selected ad takes the click, and both ad flags are cleared before the menu
                // action runs.
                if (UserInterface.isAdsEnable()) {
                    if (UserInterface.isTopAdsSelected()) {
                        if (UserInterface.isTopAdsAvl()) {
                            UserInterface.clickOnTopAds();
                        }
                    } else if (UserInterface.isBottomAdsSelected() && UserInterface.isBottomAdsAvl()) {
                        UserInterface.clickOnBottomAds();
                    }

                    UserInterface.isTopAdsSelected(false);
                    UserInterface.isBottomAdsSelected(false);
                }

                // The action tables must match the menu order set in setupMenu: index 0 goes back
                // and index 1 goes forward.
                if (!slideShowing) {
                    if (UserInterface.isAdsEnable()) {
                        // The four tables mirror setupMenu's layouts. Index 3 is the extra item
                        // when hasExtraItem is set, Buy App comes next when hasBuyItem is set, and
                        // About and Exit come last. A menuIndex of -1, left by ad selection,
                        // matches no branch.
                        if (!hasExtraItem) {
                            if (hasBuyItem) {
                                if (menuIndex == 0) {
                                    previousSlide();
                                } else if (menuIndex == 1) {
                                    nextSlide();
                                } else if (menuIndex == 2) {
                                    startSlideShow();
                                } else if (menuIndex == 3) {
                                    UserInterface.clickOnBuyApp();
                                } else if (menuIndex == 4) {
                                    holder.sM.showAboutMenu();
                                } else if (menuIndex == 5) {
                                    // Exit sets the display to the screen returned by
                                    // UserInterface.showNoteOnExit.
                                    holder.sM.setDisplay(UserInterface.showNoteOnExit());
                                }
                            } else if (!hasBuyItem) {
                                if (menuIndex == 0) {
                                    previousSlide();
                                } else if (menuIndex == 1) {
                                    nextSlide();
                                } else if (menuIndex == 2) {
                                    startSlideShow();
                                } else if (menuIndex == 3) {
                                    holder.sM.showAboutMenu();
                                } else if (menuIndex == 4) {
                                    holder.sM.setDisplay(UserInterface.showNoteOnExit());
                                }
                            }
                        } else if (hasExtraItem) {
                            if (hasBuyItem) {
                                if (menuIndex == 0) {
                                    previousSlide();
                                } else if (menuIndex == 1) {
                                    nextSlide();
                                } else if (menuIndex == 2) {
                                    startSlideShow();
                                } else if (menuIndex == 3) {
                                    UserInterface.clickOnFreeAppButton();
                                } else if (menuIndex == 4) {
                                    UserInterface.clickOnBuyApp();
                                } else if (menuIndex == 5) {
                                    holder.sM.showAboutMenu();
                                } else if (menuIndex == 6) {
                                    holder.sM.setDisplay(UserInterface.showNoteOnExit());
                                }
                            } else if (!hasBuyItem) {
                                if (menuIndex == 0) {
                                    previousSlide();
                                } else if (menuIndex == 1) {
                                    nextSlide();
                                } else if (menuIndex == 2) {
                                    startSlideShow();
                                } else if (menuIndex == 3) {
                                    UserInterface.clickOnFreeAppButton();
                                } else if (menuIndex == 4) {
                                    holder.sM.showAboutMenu();
                                } else if (menuIndex == 5) {
                                    holder.sM.setDisplay(UserInterface.showNoteOnExit());
                                }
                            }
                        }
                    } else if (!UserInterface.isAdsEnable()) {
                        if (!hasExtraItem) {
                            if (hasBuyItem) {
                                if (menuIndex == 0) {
                                    previousSlide();
                                } else if (menuIndex == 1) {
                                    nextSlide();
                                } else if (menuIndex == 2) {
                                    startSlideShow();
                                } else if (menuIndex == 3) {
                                    UserInterface.clickOnBuyApp();
                                } else if (menuIndex == 4) {
                                    holder.sM.showAboutMenu();
                                } else if (menuIndex == 5) {
                                    holder.sM.setDisplay(UserInterface.showNoteOnExit());
                                }
                            } else if (!hasBuyItem) {
                                if (menuIndex == 0) {
                                    previousSlide();
                                } else if (menuIndex == 1) {
                                    nextSlide();
                                } else if (menuIndex == 2) {
                                    startSlideShow();
                                } else if (menuIndex == 3) {
                                    holder.sM.showAboutMenu();
                                } else if (menuIndex == 4) {
                                    holder.sM.setDisplay(UserInterface.showNoteOnExit());
                                }
                            }
                        } else if (hasExtraItem) {
                            if (hasBuyItem) {
                                if (menuIndex == 0) {
                                    previousSlide();
                                } else if (menuIndex == 1) {
                                    nextSlide();
                                } else if (menuIndex == 2) {
                                    startSlideShow();
                                } else if (menuIndex == 3) {
                                    UserInterface.clickOnFreeAppButton();
                                } else if (menuIndex == 4) {
                                    UserInterface.clickOnBuyApp();
                                } else if (menuIndex == 5) {
                                    holder.sM.showAboutMenu();
                                } else if (menuIndex == 6) {
                                    holder.sM.setDisplay(UserInterface.showNoteOnExit());
                                }
                            } else if (!hasBuyItem) {
                                if (menuIndex == 0) {
                                    previousSlide();
                                } else if (menuIndex == 1) {
                                    nextSlide();
                                } else if (menuIndex == 2) {
                                    startSlideShow();
                                } else if (menuIndex == 3) {
                                    UserInterface.clickOnFreeAppButton();
                                } else if (menuIndex == 4) {
                                    holder.sM.showAboutMenu();
                                } else if (menuIndex == 5) {
                                    holder.sM.setDisplay(UserInterface.showNoteOnExit());
                                }
                            }
                        }
                    }

                    if (UserInterface.isAdsEnable()) {
                        if (UserInterface.isTopAdsSelected()) {
                            if (UserInterface.isTopAdsAvl()) {
                                UserInterface.clickOnTopAds();
                            }
                        } else if (UserInterface.isBottomAdsSelected() && UserInterface.isBottomAdsAvl()) {
                            UserInterface.clickOnBottomAds();
                        }

                        UserInterface.isTopAdsSelected(false);
                        UserInterface.isBottomAdsSelected(false);
                    }
                }
                break;
            case -4:
                if (!slideShowing) {
                    // Key -4 steps forward with wrap: with 6 items, index 5 becomes 6, which is
                    // past 5, so it returns to 0.
                    ++menuIndex;
                    if (menuIndex > menuItems.length - 1) {
                        menuIndex = 0;
                    }
                }
                break;
            case -3:
                if (!slideShowing) {
                    // Key -3 steps back; from -1 (ad selected) this gives -2, which wraps to the
                    // last item, while stepping forward from -1 lands on 0.
                    --menuIndex;
                    if (menuIndex < 0) {
                        menuIndex = menuItems.length - 1;
                    }
                }
                break;
            case -2:
                // Key -2 moves the selection onto the bottom ad when one is available and sets
                // menuIndex to -1 so no icon is highlighted; key -1 does the same for the top ad.
                // Both work during a slide show too.
                if (UserInterface.isBottomAdsAvl() && !UserInterface.isBottomAdsSelected()) {
                    UserInterface.isTopAdsSelected(false);
                    UserInterface.isBottomAdsSelected(true);
                    menuIndex = -1;
                }
                break;
            case -1:
                if (UserInterface.isTopAdsAvl() && !UserInterface.isTopAdsSelected()) {
                    UserInterface.isTopAdsSelected(true);
                    UserInterface.isBottomAdsSelected(false);
                    menuIndex = -1;
                }
                break;
            case KEY_NUM4:
                // KEY_NUM4 and KEY_NUM6 repeat the -3 and -4 moves for number-key navigation.
                if (!slideShowing) {
                    --menuIndex;
                    if (menuIndex < 0) {
                        menuIndex = menuItems.length - 1;
                    }
                }
                break;
            case KEY_NUM6:
                if (!slideShowing) {
                    ++menuIndex;
                    if (menuIndex > menuItems.length - 1) {
                        menuIndex = 0;
                    }
                }
        }

        // Every key press reloads the current slide from its resource.
        if (currentSlide < slideCount && currentSlide >= 0) {
            // The range check keeps loadBackground from being asked for an index outside
            // 0..slideCount-1.
            loadBackground(currentSlide);
        }

        // Repaints after every key, including keys that changed nothing.
        repaint();
    }

    private void nextSlide() {
        // Wraps past the last slide: with slideCount 10, 9 becomes 10, which is past 9, so it
        // returns to 0.
        ++currentSlide;
        if (currentSlide > slideCount - 1) {
            currentSlide = 0;
        }

        System.out.println(currentSlide);
    }

    private void previousSlide() {
        // Wraps below zero to slideCount - 1, so 0 becomes 9 at the default of 10.
        --currentSlide;
        if (currentSlide < 0) {
            currentSlide = slideCount - 1;
        }

    }

    private void startSlideShow() {
        // Only sets the flag; TickTask advances one slide per tick, and key -7 clears it.
        if (!slideShowing) {
            slideShowing = true;
        }

    }

    protected final void showNotify() {
        // Starts the one-second TickTask each time the canvas becomes visible.
        startTimer();
    }

    protected final void hideNotify() {
        // Cancels the timer and drops the reference, because a cancelled java.util.Timer can't
        // schedule again and startTimer must build a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    public final void startTimer() {
        // The null check stops repeated calls from starting a second timer; the first tick comes
        // after 1000 ms and then every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TickTask(this), 1000L, 1000L);
        }

    }
}
