/*
 * Shows one greeting at a time from a fixed list on a full-screen canvas: a title with the
 * position, the message wrapped inside a white panel, previous and next icons, and Back and Select
 * labels at the bottom. Touch releases and key presses either step the message index with
 * wraparound and repaint, or run the navigator's back and select runnables. Each paint draws the
 * layout and passes the current message to drawWrappedText. That method resets a set of fields and
 * then drives hasMoreText, nextLine, breakLine and nextBreak, which read and advance those shared
 * fields until the text is used up.
 */
package app.greetings;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MessageCanvas extends Canvas{

    /**
     * Supplies the display this canvas is made current on, plus the back and select runnables that
     * the bottom touch zones, the LEFT and RIGHT actions and the soft keys run.
     */
    private Navigator navigator;

    /**
     * The wrap steps in pointerReleased and keyPressed keep it between 0 and messages.length - 1,
     * and drawScreen uses it directly as an array index into messages.
     */
    int index = 0;// index de message

    /**
     * Colour set just before the wrapped message is drawn.
     */
    int textColor = 0x000000;

    /**
     * Fills the band from y = 28 down, behind the white panel and the bottom strip.
     */
    int headerColor = 0x000000;

    int accentColor = 0x000000;

    int panelColor = 0xEEB1C3;

    private Image nextIcon, backIcon;

    /**
     * Font for the message body; drawWrappedText measures line widths with it, so changing it
     * changes where lines break.
     */
    Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);

    /**
     * Font for the title and the Back and Select labels.
     */
    Font headerFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
            Font.SIZE_MEDIUM);

    private final Font boldSmallFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_BOLD, Font.SIZE_SMALL);

    private int pointerX;

    private int pointerY;

    private int textLength;

    private Font textFont;

    private String currentText;

    private int maxWidth;

    /**
     * Scan position shared by the wrap helpers: breakLine moves it to the end of each line, and
     * nextLine moves it one more step past a space or newline; only drawWrappedText resets it to
     * 0.
     */
    private int cursor;

    /**
     * Index where the next line returned by nextLine begins; it trails cursor and is moved past
     * the same separator that cursor skips.
     */
    private int lineStart;

    /**
     * The navigator must be non-null, because key and touch handlers and show dereference it
     * without a check.
     */
    public MessageCanvas(Navigator navigator) {
        this.navigator = navigator;
        // In full-screen mode getWidth and getHeight cover the whole display, which the fixed
        // pixel offsets in drawScreen and the touch zones rely on, and no system soft-key labels
        // are shown, so Back and Select are drawn by hand.
        setFullScreenMode(true);
        try {
            // Paths are resolved from the root of the application's resources. If either load
            // throws, the stack trace is printed and the constructor still completes.
            nextIcon = Image.createImage("/Icons/next.png");
            backIcon = Image.createImage("/Icons/back.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each entry is wrapped at draw time by drawWrappedText. An embedded '\n' forces a line break
     * there, so a message such as the four-line toast renders one phrase per line. The title shows
     * the array length, so adding or removing entries needs no other change.
     */
    String[] messages = {
        "You are like the firework that makes the loudest noise here in my heart. Happy New Year!",
        "Drop The Last Year in Silent Mode, And start The New Year with Power Mode. Welcome to the New Year 2013!",
        "Wealth is measured by the number of friends and not for the money. Thanks for being part of my fortune. Happy New Year!",
        "Invite God in your life and let Him lead the way. Just hold on to Him and He will carry you. Have a blessed New Year!",
        "In the Universal Bank of God , God stores his blessings & deposited 365 days full of love, faith & happiness 4u. So, enjoy spending. Happy New Year!",
        "Thank the lord for opening another chapter in our lives. May we live each page with more meaning by touching people's lives each day! Happy New Year to U!",     
        "My New Year's resolution is to read a verse to start my day. This way, I know that the first thing that I will do every day of my life is glorifying Him. I hope you will find a way to offer Him something too. Have a meaningful New Year!",
        "Be a blessing to everyone by sharing even a simple smile. You may never know that somebody needs it badly. Happy New Year!",
        "Feel the blessings that you have. This New Year, may your heart be filled with thanks giving for all the gifts you received from God. Hope that many more will come.",
        "Wishing u not just smile but laughter, not just happiness but pure joy, not just wealth but heavens treasure and not just silence but God's peace. Happy New Year!",
        "New Year begins, let's pray that it will be a year with new Peace, New Happiness, and abundance of new friends. God bless u through out the New Year 2013.",
        "Fill ur life with Happiness & Bright Cheer, Bring to u Joy and Prosperity for the whole year. My New Year wish 4u!",
        "I wish that our company will continue to grow so that we will earn more. Happy New Year!",
        "You are like a firework display that satisfies my sight. I wish to see you here next to me not just today but forever. Happy New Year!",
        "Dream big for you and your family. From that dream you will get the drive to work passionately. Happy New Year!",
        "Do not give up if things didn't go smoothly as planned. Besides we can always proceed to plan B. Let this be our guide for the New Year to come.",
        "Examine ourselves and prepare a resolution on how to be a better worker this year. Start right. Have a happy and successful New Year!",
        "Why is it that every year, you will still look the same as the first time I saw you? Happy New Year!",
        "This year is another beginning for our company to meet our target. Let us work hand in hand so we can all together reach the top!Happy Holidays!",
        "Take time to pick a bible verse that suits to be your inspiration. By doing so, you will be guided as u start the new journey of your life. I have chosen mine. Happy New Year!",
        "To be with U, all 4 U, everything 4 us. All these I ask for this New Year and many years to come.",
        "I am looking forward to having a more fruitful year with you! Please bear more children. Happy New Year!",
        "Life is not always smooth sailing. It is roller coaster ride. Be ready this year by having an open communication with our Creator.Happy New Year!",
        "As the old year comes to meet the New Year, sending u my greetings of bliss and good health. Wishing u a wonderful holiday seaon and a Happy New Year!",
        "Life was never a bed of roses and it will never be so. But, may the New Year give u enough strength to bear the thorns with courage.Happy New Year!",    
        "As the sun ray will kiss our earth tomorrow, a new year will announce its arrival. May ur life be filled with new dreams and new hopes and may u be able to fulfill all of these.",
        "For last year's words belong to last year's language And next year's words await another voice. And to make an end is to make a beginning.",
        "I'm giving u TEARS this year... TRUST, ENERGY, APPRECIATION, RESPECT, SMILES. I hope u will accept. Happy New Year!",
        "The harder u work, the easier life will be. The harder u worry, the easier u will fall.The harder ur head gets, the easier u will regret. The harder u pray, the easier ur buddens will be. Have a Happy New Year!",
        "After serious & cautious consideration, ur contract of friendship has been renewed 4 the New Year 2013! It was a very hard decision to make. So try not to screw it up!!!",
        "Oh my Dear, Forget ur Fear, Let all ur Dreams be Clear, Never put Tear, Please Hear, I want 2 tell u one thing in ur Ear! Wishing u a Happy New Year!",
        "May ur New Year be blessed with peace, love and joy. Sending u my heartfelt wishes with joy that never ends.",
        "A blessing becomes a blessing when spoken, So I declare that u are blessed with a loving family, good health, faith, favor, promotion and provision. A blessed New Year 2u and ur family!",
        "May God's richest blessings, truest joys, constant love, tender guidance, unfailing protection and claming peace be urs this coming 2013.Hppy New Year",
        "New day, new blessings. Don't let yesterday's failures ruin the beauty of today.Blessings of God are new every morning. Today has its own promise of love, forgiveness, joy and success.Happy New Year!",
        "May God's blessings come 2u a thousand fold; May the love in ur heart never get old; and may u find treasures more precious than gold. Have a blessed Christmas and a happy New!",
        "As the year 2012 is about to end, may the blessings of the New Year 2013 bring its blessings to u and ur family. A Christ-filled celebration of the Nu Yr.Cheers!",
        "Before this year ends, let me thank all the good people like U who made it beautiful 4me. I pray ur blessed with faithful years ahead!",
        "Lets welcome the year which is fresh and new, Lets cherish each moment it beholds, Lets celebrate this blissful new yaer. Happy New Year!",
        "Years come n go, but this year I sppecially wish u a double dose of haelth n happiness topped with loads of good fortune. Have a gr8 year a head!",
        "Little keys open big locks, Simple words reflect gr8 thoughts, Your smile can cure heart blocks, So keep on smiling it rocks! Hppy Nu Yr!",
        "Ring out the old, ring in the new, Ring, happy bells, across the snow: The year is going, let him go, Ring out the false, ring in the true. Happy New Year!",
        "Like birds,let's leave behind what we don't need to carry; GRUDGES,SADNESS PAIN FEAR and REGRETS. Life is beautiful, Enjoy it. Happy New Year 2013!",
        "12 Months happiness, 52 weeks fun, 365 Days laughter, 8760 hrs good luck, 525600 joy, 31536000 seconds success, so wish u a\n(*)Happy New Year!(*)",
        "Memorable moments r celebrated together, U r my best friend 4 now & forever, Make me miss u even more this New Year!",
        "Each moment in a day has it's value. Morning brings hope, Afternoon brings Faith, Evening brings Love, Night brings Rest, Hope u will have all of them everyday. Happy New Year!",
        "My wishes 4u, Great start 4 Jan, Love 4 Feb, Peace 4 march,No worries 4 Aprill,Fun 4May, Joy 4June,Happiness 4Dec. Have a lucky and wonderfull 2013!",
        "Glory to God in highest Heaven, who unto man His Son hath given;While angels sing with tender mirth, A glad new year to all the earth!",
        "May this New Year bring many opportunities to Your Way to explore every joy of life. Happy New Year!",
        "May ur resolution for the days ahead stay firm, turning all your dreams into reality and all ur efforts into great achievements. Happy New Year to you and your loved ones!",
        "ONE GLASS WATER\nONE GLASS BEER\nOH MY DEAR\nHAPPY NEW YEAR!",
        "Before The Sun sets in this year, Before the memories fade, Before the networks get jammed, Wish U a Happy Sparkingling New Year!",
        "Receive my simple gift of LOVE, Wrapped with SINCERITY, Tied with CARE & sealed with BLESSINGS 2 keep U HAPPY & SAFE ALL The Life long. HAPPY NEW YEAR!",
        "Keep the smile, Leave the tear, Think of joy, Forget the fear, Hold the laugh,Leave the pain, Be joyous coz its new year! HAPPY NEW YEAR!",
        "Let me thank all the Good People like U, Who made this year beautiful for Me. I pray U B Blessed with a Faithful year ahead!",
        "When you are feeling down, always read Footprints in the Sand. Your spirit will be lifted once again. Happy New Year!",
        "There are times that you may feel unloved. But trust me baby, we always love and care 4u.And we always wanted the best for you. May you have a joyous and wonderful New Year!",
        "The best weapon against everything is prayers, Always have them handy. Happy New Year!",
        "Do not feel bad if at times I scold you. I just love you so much and I do not want you to be bad. I hope u understand. Happy New Year to you!",
        "I wish you a happy and successful New Year 2013!",
        "You are the best asset that this company has. You are the driving force that keeps us working to reach our goal. Continue to be our model. Happy New Year!",
        "New Year is meant for celebrations and spending joyous time with loved ones, May the beauty of New Year be with you forever and your wishes of peace, health and happiness ring true.",
        "Life is not life without God by your side. He is the reason why we are alive. He is everything. Offer your prayer of thanks this New Year!",
        "Give everything to God and He will give you everything, too! May this New Year give you more hope and reasons to live happily!",
        "Raise a toast to good times and welcome year 2013 with good friends & good cheers. Wishing you eternal bliss & superb time ahead!",
        "Each New Year with you is a blessing. I love to spend every day with you. We will not get tired of loving you. Happy New Year!",
        "You will always be our baby, sweetie. Thank you for making us proud parent. We wish that all of your dreams come true. I love you!",
        "We would not be called a family if you didn't come to our life. You made our life complete and happier. Happy New Year!",
        "Troubles are part of human life. They exist to let us know how God is working in our lives. Besides we cannot get over them without his help. Happy New Year!",
        "You are the same baby I had. You taught me to be patient and kind. You are God's way of telling me that I am blessed. Happy New Year!",
        "Work is hard if your boss makes everthing tough for you. But if he is someone supportive as you, we will sail smoothly. Happy New Year!",
        "Let this year be a celebration of New Year not New Tear.Smile and leave sadness behind!",
        "Everything you taught me will be my weapon to face all challenges in the workplace. We may part ways because we have different plans, but I assure you that what I learned from you will be here with me. Happy New Year!",
        "Among the bosses that I worked with before, I should say that you are the best. You treated me not just a plain employee, but a friend as well. May we work harder this year to be the best team of this company.",
        "I look forward to another productive year with you. You have provided a good example of how a person should work and be a blessing to this family. Happy New Year!",
        "I would like to greet you a Happy New Year, boss! I hope to see you smile this special time of the year.",
        "I admire the way you handle the problems in our department. I just can't imagine how great you are as a father in your own family. Happy New Year to you!",
        "Thank you for pushing me to do great things which I thought I cannot do. I hope to follw your path so that I can also be called a Boss someday. Happy New Year! ",
        "New year is God's way of letting u know that there's still a chance for you to change for the better.",
        "New Year brings new hope for all of us. I am so hopeful that we will have a better working relationship from this day onwards. Happy New Year!",
        "Do not be afraid to face life. This New Year has alot of promises for us. Trust God and everything will be fine. Happy New Year!",
        "Do not bring with you the memories of the past. Let them serve as your guide to keep moving on your journey. Happy New Year!",
        "I wish you good health so that you will continue to be present in the office and see how your people work. Happy New Year!",
        "May this New Year bring you more success and happiness. Your dedication provided me with the motivation to love my work more.",  
        "God is our strength. Let him be the strong foundation of our life so that we will not stumble when things go bad. Happy New Year!",
        "Thoughts of you in this joyful time of the year fill my mind. My love for you will always be the same all through this year!",
        "New car, new dress, new shoes. It's easy to buy all of these. But a friend like u is a treasure that no amount of money can buy. Happy New Year!",
        "Life is happy when friends like you come. You are a sunshine that greets me happily each new day! Happy New Year!",
        "Keep your hands off those fireworks. I want to hold them for long. Happy to start another year with you!",
        "Start the year with a smile that will go a long way. Touch the lives of the people by making them smile. Happy New Year to U!",
        "With u by my side, each New Year will be nice. Let us make this day a date for us. Happy New Year!",
        "Learn from the past and use it as a tool to start another year without fear. Happy New Year!",
        "With God as our Leader, may we be prepared to live another year under His guidance. Happy New Year!",
        "Make it a point to start each day of this New Year with a prayer. It works wonders. Happy New Year!",
        "Do not feel alone. If you will just let Christ come into your life. U will realize that u have a companion in whatever happens in ur life's journey. Stay closer to God and all the goodness will come. Happy New Year!",
        "Happy New Year must be happy in every aspect of the word. Be true to yourself and expect less so that u will not get hurt if things don't go smoothly as u expect them to be. Happy New Year to You!",
        "Be thankful of the people around U. U have a family that loves and supports you. U have friends that u can lean on. They are just few of the reasons why u need to enjoy and look forward to a beautiful New Year!",
        "Lack of faith results to plenty of problems. Relax, have a stronger relationship with Christ and all good things. Happy New Year!",
        "I can tell almost everything under the sun. I can laugh with u so much! I can always cry on your shoulders. I hope I am like that to you too! Happy New Year!",
        "If you are feeling tired, let God carry you in His arms. He is our Father. Have a meaningful New Year!",
        "God is with us. He must always be the center of our life. Give Him glory and he deserves to be loved too! Let these acts be the start of this New Year!",
        "Hold on to God. It is through him that we can find peace. Happy New Year 2U!",
        "This New Year, I want u to know how thankful I am for having u as my Mom. Happy New Year Mommy!",
        "Cheers to the best Mom in the world!\nHappy New  Year!",
        "I am so blessed to have such supportive and loving Mom as you. I promise to be worthy of your love.\nThat is my New Year's resolution which I hope to follow.",
        "I thank God for giving me a wonderful Mother. Mom, I love you! Happy New Year!",
        "To the best mom in the world, Happy New Year!",
        "I may not always say, I may not always show. But I do care for and love you, Mom. Happy New Year!",
        "We are what we are today because of you. Thank you for the care, guidance and love. This New Year, I want to let you know how much you mean to me. Happy New Year!",
        "I may be bad sometimes but it is just my way of getting your attention and feeling loved. Happy New Year!",
        "For being the best parents, cheers! Happy New Year!",
        "Dad, for working so hard, For being the best provider, And for being my protector, I thanks u so much. I wish you'll have good health and more blessings to come. Happy New Year to you!",
        "You are my wings that lift me up when I feel down. You believe in me so much that I do not want to fail you. Thank you for supporting me all the way. Happy New year to you!",
        "Very soon you will get old. I assure you that I will give back all the love and care you showered me with. Happy New Year!",
        "Our family is the best asset I have. We may not be rich in worldly things, but we are bllessed with a happy family that supports each other. This New Year, I hope that God will continue to bless us with His love.",
        "Today I promise to shower you with so much passion and care. Happy New Year!",
        "I love to celebrate this day with you. I hope to spend more time with you so that I can let you feel loved.",
        "This year my new year's resolutions are: To love u better, To care 4u more, To make relationship longer. I love you!",
        "It feels good to celebrate this wonderful holiday with the most wonderful girlfriend in the world. Happy New Year!",
        "My New Year this year is better than last year. Why? Coz now I have you as my girlfriend. You just made my life happier. Happy New Year, sweetie!",
        "Happy New Year, baby! Maay you and your family have a wonderful holiday! I love you!",
        "God has been so good to me this year. For He gave me the best girl in the world. Happy New Year!",
        "You are my love. The gift that I treasure the most. May this New Year give us lots of memories to enjoy",
        "You made our relationship stronger when you came into our life. We are better people because of you. Thank u my son. Happy New Year!",
        "I am so lucky that you chose to love me. May we stay together as we celebrate this New Year!",
        "Each day with you is a celebration of love. New Year's Day is a chance for us to celebrate more!",
        "I am so lucky I got a friend like you. Your simple gestures make me feel important to you. Happy New Year!",
        "I hope to be a better friend to you this year. I want to be deserving of the friendship you give me. Happy New Year!",
        "We have shared stories, secrets, laughter, and pains. You are more than just a friend to me because u made me feel like I am your family. Happy New Year!",
        "You are not just a partner because you are my companion. You are not just a friend because you are my best friend. You are not always here because I always keep u in my heart. Happy to celebrate New Year with U!",
        "Let us joyfully kiss the old year goodbye. Memories that we had will allways be cherished. Let us share new moments to make our love grow fonder. Happy New Year!",    
        "I love you for being my true friend. You guided me towards the right path when I was about to lose my way. Happy New Year!",
        "Thank you for loving me as the person that I am. You have accepted me wholeheartedly and didn't regret loving me. Thank you very much! Happy New Year my love!",   
        "New Year marks another milestone in our relationship. I hope to be able to make this more special by giving you my loving hugs and kisses!",
        "Without you, my life would be boring. May you continue to stay as a happy person as you are. Happy New Year! ",
        "New year is a celebration of new hopes and dreams. May we work hand in hand to achieve our plans in life. Happy New Year!",
        "New Year means new life to live. Be fresh in your mind, pure in your heart, and true in your words.",
        "Smile and celebrate. We are friends and forever we will be.",
        "Let us welcome the New Year with the loudest noise that we can do. Fire up and shout for its coming!",
        "Cheer and do not fear. God will be with us all through this year. Happy New Year!",
        "Be the happiest that you can be this New Year! Positive energy gives positive results!",
        "New Year is fun when shared with you. Happy New Year to you!",
        "Let God be the first One that you'll greet for this New Year. Thank him for all the blessings you receive and look forward for all that you will receive. Happy New Year!",
        "Do not just celebrate every 1st of January. Each day of the year is worth celebrating. Happy New Year!",
        "May u not get tired of listening to my stories and sharing with everything that happens to me. You are the best. Happy New Year!",
        "I don't want to have new friend. You are a complete package of I what I want a friend should be. Happy New Year!",
        "Each day of the year means a new beginning for u. Do not wait for the New year to be sorry for all the things you did wrong. Act immediately. Happy New Year!",
        "HELP!\nHoping for Everybody to Love and Pray. We have to do this in order to live life to the fullest! Happy New Year!",
        "Worries are just in the mind. Let your thoughts be filled with nothing but sincere thanks for this New Year.",      
        "Say goodbye to the Old Year and welcome the New Year. Both of these calls for a celebration. The former has a lot of promises while the latter has made us the person that we are now. Happy New Year!"
    };

    /**
     * Paints back to front, so each later fill covers the earlier ones. Black screen, a
     * headerColor band from y = 28, a white panel from y = 57 to h - 72, the wrapped message, a
     * black strip from h - 42, then the icons and strings on top.
     */
    private void drawScreen(Graphics grx) {
        int w = getWidth(); // get dimensions of display window
        int h = getHeight();
        int topY = 32; // top y offset
// fill background with appropriate color
        grx.setColor(0, 0, 0); // set background color to black
        // Clearing the whole window first keeps stale pixels from the previous message from
        // showing through areas the later fills do not reach.
        grx.fillRect(0, 0, w, h); // clear entire window

        grx.setColor(0xFFFFFF);
        grx.setFont(headerFont);
        grx.setColor(headerColor);
        // The height h runs past the bottom edge, and the band is simply clipped; later fills
        // cover its lower part.
        grx.fillRect(0, 28, w, h);

        grx.setColor(0xFFFFFF);
        // Height h - 129 starting at 57 ends the panel at h - 72, just above where nextIcon is
        // drawn at h - 71.
        grx.fillRect(0, 57, w, h - 129);

        int textX = 0;

        // drawWrappedText anchors at BASELINE, so 72 is the baseline of the first line, about one
        // font ascent below the panel's top edge at 57.
        int textY = 72;

        int textWidth = getWidth();

        grx.setFont(smallFont);

        grx.setColor(textColor);

        // The returned y of the next line is not used here, so a long message is not scrolled or
        // clipped by this call. Any lines below the panel fall onto the band and, past h - 42,
        // under the black strip drawn next.
        drawWrappedText(grx, messages[index], textX, textY, textWidth, smallFont);

        grx.setColor(0, 0, 0);

        // Drawn after the text so the bottom label area stays black even when a message runs that
        // far down.
        grx.fillRect(0, h - 42, w, h);

//draw 'NEXT' and 'PREV' icons

        grx.setColor(0xFFFFFF);
        // The top icon steps to the previous message. Its position matches the touch zone in
        // pointerReleased: y from 22 to 57 and within 17 pixels of the centre.
        grx.drawImage(backIcon, this.getWidth() / 2, 22, Graphics.TOP
                | Graphics.HCENTER);
        // The lower icon steps to the next message; its touch zone spans y from h - 71 to h - 35.
        // It is drawn after the black strip, so it stays visible over it.
        grx.drawImage(nextIcon, w / 2, h - 71, Graphics.TOP
                | Graphics.HCENTER);

        grx.setFont(headerFont);
        // The colour set to 0xFFFFFF before the images still applies here, because drawImage does
        // not use it, so the title and labels are white. The index is shown 1-based, so index 0
        // reads "Messages(1/N)".
        grx.drawString("Messages(" + (index + 1) + "/" + messages.length + ")",
                w / 2, 5, Graphics.TOP | Graphics.HCENTER);

        // The labels sit over the bottom corner touch zones in pointerReleased, each 60 pixels
        // wide and 35 high, and match soft keys -6 and -7 in keyPressed.
        grx.drawString("Back", 4, h - 10, Graphics.BOTTOM | Graphics.LEFT);
        grx.drawString("Select", w - 4, h - 10, Graphics.BOTTOM
                | Graphics.RIGHT);

    }

    /**
     * Only records the position; all actions happen on release, using the release coordinates.
     */
    protected void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;

    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Tests four zones as separate ifs, so a release point inside more than one zone triggers each
     * matching action. For example, y = h - 35 lies in both the next-icon zone and the bottom
     * corner zones.
     */
    protected void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        if ((x >= (this.getWidth() / 2 - 17))
                && (x <= (this.getWidth() / 2 + 17)) && (y >= 22) && (y <= 57)) {
            // In range the index is always at least 0, so this decrement always happens. The
            // following check wraps -1 to the last entry, so from 0 you go to messages.length - 1.
            if (index >= 0) {
                index--;
            }
            if (index < 0) {
                index = messages.length - 1;
            }
            // Repaint is only requested for the two navigation zones; the back and select zones
            // below just run their runnables.
            repaint();
        }
        if ((x >= (this.getWidth() / 2 - 17))
                && (x <= (this.getWidth() / 2 + 17))
                && (y >= this.getHeight() - 71) && (y <= this.getHeight() - 35)) {
            // Mirrors the previous step: from the last index, messages.length - 1, the increment
            // reaches messages.length and the next check resets it to 0.
            if (index <= messages.length - 1) {
                index++;
            }
            if (index > messages.length - 1) {
                index = 0;
            }
            repaint();
        }
        if ((x >= 0) && (x <= 60) && (y >= this.getHeight() - 35)
                && (y <= this.getHeight())) {
            // Bottom-left zone, x 0 to 60 over the last 35 pixels of the height, under the "Back"
            // label.
            navigator.back.run();
        }

        // Bottom-right zone of the same size under the "Select" label; x is measured back from
        // getWidth.
        if ((x >= (this.getWidth() - 60)) && (x <= this.getWidth())
                && (y >= this.getHeight() - 35) && (y <= this.getHeight())) {
            navigator.select.run();
        }
    }

    /**
     * Handles game actions and raw soft-key codes in two separate steps, so a single key can be
     * matched by both the switch and the soft-key check.
     */
    public void keyPressed(int keyCode) {
        // Maps the raw code to a device-defined game action, so arrow keys and their keypad
        // equivalents both reach the switch; codes with no action match no case.
        int action = getGameAction(keyCode);

        switch (action) {
            // UP and DOWN step through messages with the same wraparound as the touch icons; LEFT
            // and RIGHT act like the Back and Select zones.
            case UP:
                if (index >= 0) {
                    index--;
                }
                if (index < 0) {
                    index = messages.length - 1;
                }
                break;
            case DOWN:
                if (index <= messages.length - 1) {
                    index++;
                }
                if (index > messages.length - 1) {
                    index = 0;
                }
                break;
            case LEFT:
                navigator.back.run();
                break;
            case RIGHT:
                navigator.select.run();
                break;
        }
        // -7 and -6 are the device soft key codes
        if (keyCode == -7) {
            navigator.select.run();
        } else if (keyCode == -6) {
            navigator.back.run();
        }

        // Runs after every key press, including keys that changed nothing and after back or select
        // ran.
        repaint();
    }

// called by the system to indicate that a repaint is needed

    public void paint(Graphics grx) {
        // The system calls this after repaint() or when the canvas is first shown, so the screen
        // is always rebuilt from index and the message array.
        drawScreen(grx);
    }

    public void show() {
        // Making the canvas current is what causes the system to call paint and to send key and
        // pointer events here.
        navigator.display.setCurrent(this);
    }

    /**
     * Draws text as successive lines no wider than width, each at baseline y, then y plus one line
     * height, and so on. It returns the baseline the next line would use. With a 13-pixel font and
     * three lines from y = 72, it draws at 72, 86 and 100 and returns 114. Empty text draws
     * nothing and returns y.
     */
    public int drawWrappedText(Graphics g, // where to draw the text
            String text, // text to be displayed
            int x, int y, // location to draw at
            int width, // maximum width of the text
            Font txtFont // font to display in
    ) {

        // The helpers read these fields instead of taking parameters, so all must be set, and
        // cursor and lineStart zeroed, before the loop. A second call therefore restarts cleanly
        // but cannot overlap one in progress.
        textFont = txtFont;

        currentText = text;

        textLength = text.length();

        maxWidth = width;

        cursor = 0;

        lineStart = 0;

        // One extra pixel between lines keeps descenders from touching the next line's ascenders.
        int textHeight = textFont.getHeight() + 1;

        g.setFont(txtFont);

        while (hasMoreText()) {

            // Trimming removes a leftover space, for example the second of a double space, that
            // the skip step in nextLine leaves at a line start.
            g.drawString(nextLine().trim(), // Leading spaces trimmed
                    x, y, Graphics.BASELINE | Graphics.LEFT);

            y += textHeight; // Move down for next line

        }

        return y;

    }

    /**
     * Reads the field cursor, which breakLine and nextLine advance on each line; drawing stops
     * once cursor reaches the end of the text.
     */
    private boolean hasMoreText() {

        // Empty text gives 0 < 0, so nothing is drawn and y comes back unchanged.
        return cursor < textLength;

    }

    private String nextLine() {

        // This local shadows the field of the same name and holds the same value, since
        // drawWrappedText set the field from this text.
        int textLength = currentText.length();

        // breakLine advances the field cursor and returns its new value; the local copy shadows
        // the field, so later updates to the field below must use this.cursor.
        int cursor = breakLine();

        if (lineStart >= textLength || cursor > textLength) {

            return null;

        }

        // Cuts from the previous line end up to the break, excluding the separator at the break
        // itself. For "Happy New Year!" with a break at 9, this is "Happy New".
        String result = currentText.substring(lineStart, cursor);

        // The next line starts at the break, which at this point still points at the separating
        // space or newline.
        lineStart = cursor;

// Skip space or line break

        if (currentText.length() - 1 > lineStart
                && (currentText.charAt(lineStart) == '\n' || currentText.charAt(lineStart) == ' ')) {

            // this.cursor is needed because the local cursor shadows the field. Advancing both
            // keeps the next scan and the next cut starting just after the separator, so "Happy
            // New Year!" continues at index 10 with "Year!". A separator in the last position is
            // not skipped, and it later comes out as its own line, which trim reduces to an empty
            // string.
            this.cursor++;

            lineStart++;

        }

        return result;

    }

    /**
     * Grows the candidate line one word at a time from cursor, measuring each prefix with
     * textFont. It stops when a prefix is too wide, a newline is met, or the text ends. It then
     * picks the end of this line and stores it in cursor.
     */
    private int breakLine() {

        // Starts with the first word: the nearest space or newline at or after cursor, or the text
        // end if there is none.
        int lineEnd = nextBreak(cursor);

        int softBreak = -1;

        String result = currentText.substring(cursor, lineEnd);

        int len = textFont.stringWidth(result);

        // The loop body checks the character at lineEnd, which is always a space or newline,
        // because nextBreak only returns those positions or the text end. So any entry into the
        // loop sets softBreak.
        while (lineEnd < textLength && len <= maxWidth) {

            if (currentText.charAt(lineEnd) == ' ') {

// Remember the last space as a possible break point

                softBreak = lineEnd;

            } else if (currentText.charAt(lineEnd) == '\n') {

                // A newline ends the line at once even if more words would fit. For "ONE GLASS
                // WATER\nONE…", the break is recorded at 15 and the line is "ONE GLASS WATER".
                softBreak = lineEnd;

                break;

            }

            // Stepping one past the separator before calling nextBreak moves on to the end of the
            // following word. Without it, nextBreak would return the same position again.
            lineEnd++;

            if (lineEnd < textLength) {

                lineEnd = nextBreak(lineEnd);

                result = currentText.substring(cursor, lineEnd);

                len = textFont.stringWidth(result);

            }

        }

        // The rest of the text fits, so the line runs to the end and cursor equals textLength,
        // which ends the loop in drawWrappedText.
        if (lineEnd == textLength && len <= maxWidth) {

// The whole remaining string fits

            cursor = lineEnd;

        } else if (softBreak == cursor) {

// Nothing fits on the line: advance to avoid infinite loop

            cursor++;

        } else if (softBreak < cursor) {

// No break point found: cut at the word end

            cursor = lineEnd;

        } else {

// Computed what fits

            cursor = softBreak;

        }

        return cursor;

    }

    /**
     * Returns the nearer of the next space or newline at or after the given index, or textLength
     * if neither remains. From 0 in "ONE GLASS", it returns 3. The parameter shadows the field
     * cursor, so calls from the loop in breakLine do not move the scan position.
     */
    private int nextBreak(int cursor) {

        int spaceIndex = currentText.indexOf(' ', cursor);

        int stopIndex = currentText.indexOf('\n', cursor);

        // indexOf returns -1 when there is no match; mapping that to textLength lets the
        // smaller-of comparison below treat "none" as the text end.
        if (spaceIndex == -1) {

            spaceIndex = textLength;

        }

        if (stopIndex == -1) {

            stopIndex = textLength;

        }

        // When neither character exists, both values equal textLength and the same end index is
        // returned.
        if (spaceIndex < stopIndex) {

            return spaceIndex;

        }

        return stopIndex;

    }
}
