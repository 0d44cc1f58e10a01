/*
 * Runs the ElraZo window, where the user places tiles on a character grid and then runs a lexer
 * and a parser over it, each on its own background thread. The constructor builds the widgets,
 * then creates the Model that the grid, the example loaders, the Lexer and the Parser all share.
 * The palette toggles choose which character type the model places next. The example combo box and
 * the clear button reset the grid. A run starts only through the lexer button, and the parser
 * button refuses to start until a Lexer exists that has produced at least one token. While a run
 * is active, most controls are disabled; lexerFinished and parserFinished turn them back on and
 * then disable the step that has just completed, so the order is always lexer, then parser.
 */
package elrazo.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JToggleButton;

import org.jdesktop.layout.GroupLayout;

import elrazo.gui.example.Example1;
import elrazo.gui.example.Example2;
import elrazo.gui.example.Example3;
import elrazo.help.HelpFrame;
import elrazo.model.Character;
import elrazo.model.Lexer;
import elrazo.model.Model;
import elrazo.model.Parser;
import elrazo.text.TextReader;

public class MainGUI extends JFrame {
	
  /**
   * Single model shared with the grid, the example loaders and every Lexer and Parser built here.
   * It is null until the constructor finishes initComponents.
   */
  Model model;
  /**
   * Lexer from the latest lexer run. It is set to null after an example change and after
   * parserFinished, and the parser button treats null as "nothing lexed yet".
   */
  Lexer lexer;
  /**
   * Parser from the latest parser run, replaced on each start.
   */
  Parser parser;
  /**
   * Looks up the message texts by key, such as "LEXER_START", for the message label.
   */
  TextReader textReader = new TextReader();
  double speed;
  
  /**
   * initComponents must run first, because the next lines read the checkbox state and hand the
   * model to the grid; both widgets exist only after it has built them.
   */
  public MainGUI() {
    initComponents();
    model = new Model();
    model.setDisplayTokenName(jCheckBoxShowTokens.isSelected());
    grid.updateModel(model);
  }

  /**
   * Builds and shows the frame on the Swing event thread rather than on the main thread.
   */
  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        new MainGUI().setVisible(true);
      }
    });
  }
  
  /**
   * Creates every widget, connects each listener to its private handler below, lays the frame out
   * with GroupLayout and packs it. It leaves model untouched, so the handlers work only once the
   * constructor has set model.
   */
  private void initComponents() {

    // Every widget field is created here before any of them is configured or added to a layout, so
    // the layout code below can refer to all of them.
    buttonGroup1 = new javax.swing.ButtonGroup();
    jButtonRunLexer = new javax.swing.JButton();
    jButtonRunParser = new javax.swing.JButton();
    jButtonClear = new javax.swing.JButton();
    jComboBoxExamples = new javax.swing.JComboBox();
    jToggleButtonBrick = new javax.swing.JToggleButton();
    grid = new elrazo.gui.CharacterComponentGrid();
    jToggleButtonEraser = new javax.swing.JToggleButton();
    jToggleButtonTile = new javax.swing.JToggleButton();
    jToggleButtonBrick2 = new javax.swing.JToggleButton();
    jToggleButtonBrick3 = new javax.swing.JToggleButton();
    jToggleButtonTile2 = new javax.swing.JToggleButton();
    jPanelMessages = new javax.swing.JPanel();
    jLabelMessage = new javax.swing.JLabel();
    jButtonHelp = new javax.swing.JButton();
    jButtonReset = new javax.swing.JButton();
    jSliderSpeed = new javax.swing.JSlider();
    jLabelSpeed = new javax.swing.JLabel();
    jSeparator1 = new javax.swing.JSeparator();
    jSeparator2 = new javax.swing.JSeparator();
    jCheckBoxShowTokens = new javax.swing.JCheckBox();
    jButtonMaxSpeed = new javax.swing.JButton();
    jButtonMinSpeed = new javax.swing.JButton();

    // Closing this window ends the whole JVM, including any lexer or parser thread that is still
    // running.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setTitle("ElraZo");

    jButtonRunLexer.setText("Lexer starten");
    jButtonRunLexer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRunLexerActionPerformed(evt);
      }
    });

    jButtonRunParser.setText("Parser starten");
    jButtonRunParser.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRunParserActionPerformed(evt);
      }
    });

    jButtonClear.setText("Alles l\u00f6schen");
    jButtonClear.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonClearActionPerformed(evt);
      }
    });

    // The order of these entries is the index that jComboBoxExamplesActionPerformed tests: 0
    // clears the grid, and 1, 2 and 3 load Example1, Example2 and Example3.
    jComboBoxExamples.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
        "- Beispiel w\u00e4hlen -", "Beispiel 1 (korrekt)",
        "Beispiel 2 (Lexer: nicht korrekt)", "Beispiel 3 (Parser: nicht korrekt)" }));
    jComboBoxExamples.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBoxExamplesActionPerformed(evt);
      }
    });
    // All six palette toggles join buttonGroup1, so at most one is selected at a time and
    // selecting one deselects the previous one. The icons are loaded as classpath resources under
    // /elrazo/gui/images.
    buttonGroup1.add(jToggleButtonBrick);
    jToggleButtonBrick.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/elrazo/gui/images/brick.jpg"))); // NOI18N
    jToggleButtonBrick.setText("Stein A");
    jToggleButtonBrick.setIconTextGap(2);
    jToggleButtonBrick.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jToggleButtonBrickActionPerformed(evt);
      }
    });

    buttonGroup1.add(jToggleButtonEraser);
    jToggleButtonEraser.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/elrazo/gui/images/eraser.gif"))); // NOI18N
    jToggleButtonEraser.setText("<Leer>");
    jToggleButtonEraser.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jToggleButtonEraserActionPerformed(evt);
      }
    });

    buttonGroup1.add(jToggleButtonTile);
    jToggleButtonTile.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/elrazo/gui/images/roof.jpg"))); // NOI18N
    jToggleButtonTile.setText("Ziegel A");
    jToggleButtonTile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jToggleButtonTileActionPerformed(evt);
      }
    });

    buttonGroup1.add(jToggleButtonBrick2);
    jToggleButtonBrick2.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/elrazo/gui/images/brick2.jpg"))); // NOI18N
    jToggleButtonBrick2.setText("Stein B");
    jToggleButtonBrick2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jToggleButtonBrick2ActionPerformed(evt);
      }
    });

    buttonGroup1.add(jToggleButtonBrick3);
    jToggleButtonBrick3.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/elrazo/gui/images/brick3.jpg"))); // NOI18N
    jToggleButtonBrick3.setText("Stein C");
    jToggleButtonBrick3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jToggleButtonBrick3ActionPerformed(evt);
      }
    });

    buttonGroup1.add(jToggleButtonTile2);
    jToggleButtonTile2.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/elrazo/gui/images/roof2.jpg"))); // NOI18N
    jToggleButtonTile2.setText("Ziegel B");
    jToggleButtonTile2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jToggleButtonTile2ActionPerformed(evt);
      }
    });

    // The titled panel holds jLabelMessage, which setMessage and the handlers use for every status
    // text.
    jPanelMessages.setBorder(javax.swing.BorderFactory.createTitledBorder("Meldungen"));

    jLabelMessage.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
    // A small preferred size for the label; the panel layout below sets its width to 744 and lets
    // its height grow from 41.
    jLabelMessage.setPreferredSize(new java.awt.Dimension(200, 15));

    // Inside the message panel, the label keeps a fixed 744 px width between container gaps.
    // Vertically it starts at 41 px and may stretch up to Short.MAX_VALUE.
    org.jdesktop.layout.GroupLayout jPanelMessagesLayout = new org.jdesktop.layout.GroupLayout(
        jPanelMessages);
    jPanelMessages.setLayout(jPanelMessagesLayout);
    jPanelMessagesLayout
        .setHorizontalGroup(jPanelMessagesLayout
            .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(
                jPanelMessagesLayout.createSequentialGroup().addContainerGap().add(jLabelMessage,
                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 744,
                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
                    org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    jPanelMessagesLayout.setVerticalGroup(jPanelMessagesLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        jPanelMessagesLayout.createSequentialGroup().add(jLabelMessage,
            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE).addContainerGap()));

    // A smaller 10 pt font keeps the help button compact, because it sits alone at the trailing
    // edge above the controls.
    jButtonHelp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
    jButtonHelp.setText("Hilfe");
    jButtonHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonHelpActionPerformed(evt);
      }
    });

    jButtonReset.setText("Zur\u00fccksetzen");
    jButtonReset.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonResetActionPerformed(evt);
      }
    });

    // The slider range is 0 (the JSlider default minimum) to 1500, starting at 750.
    // getPauseTimeInMillis inverts this value, so the slider position reads as speed: at 750 the
    // pause is 1500 - 750 = 750 ms.
    jSliderSpeed.setMaximum(1500);
    jSliderSpeed.setMinorTickSpacing(200);
    jSliderSpeed.setValue(750);

    jLabelSpeed.setText("Geschwindigkeit:");

    // Vertical separator placed between the speed slider and the example combo box in the
    // horizontal layout.
    jSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);

    jCheckBoxShowTokens.setText("Token anzeigen");
    // Setting the border and margin to zero strips the checkbox's padding, so its layout position
    // follows only its box and text.
    jCheckBoxShowTokens
        .setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxShowTokens.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jCheckBoxShowTokens.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxShowTokensActionPerformed(evt);
      }
    });

    // The max and min buttons jump the slider to its ends, which their handlers turn into pauses
    // of 0 ms and 1500 ms.
    jButtonMaxSpeed.setText("max");
    jButtonMaxSpeed.setMargin(new java.awt.Insets(2, 2, 2, 2));
    jButtonMaxSpeed.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonMaxSpeedActionPerformed(evt);
      }
    });

    jButtonMinSpeed.setLabel("min");
    jButtonMinSpeed.setMargin(new java.awt.Insets(2, 2, 2, 2));
    jButtonMinSpeed.setPreferredSize(new java.awt.Dimension(31, 23));
    jButtonMinSpeed.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonMinSpeedActionPerformed(evt);
      }
    });

    // The content pane uses the same GroupLayout library as the message panel; this layout
    // positions every widget created above.
    org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontally, after a 36 px left margin, a left column stacks the grid (793 px, growing),
    // the control rows and the 769 px message panel. The lexer and parser buttons share one width,
    // followed by the reset button and checkbox, then the slider, separator, combo box and min/max
    // buttons. A right column of palette toggles, the clear button and jSeparator1 follows, mostly
    // starting at 139 px and growing. The help button is aligned to the trailing edge above
    // everything.
    layout
        .setHorizontalGroup(layout
            .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(
                layout
                    .createSequentialGroup()
                    .add(36, 36, 36)
                    .add(
                        layout
                            .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(
                                org.jdesktop.layout.GroupLayout.TRAILING,
                                layout
                                    .createSequentialGroup()
                                    .add(
                                        layout
                                            .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(org.jdesktop.layout.GroupLayout.TRAILING, grid,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 793,
                                                Short.MAX_VALUE)
                                            .add(
                                                layout
                                                    .createSequentialGroup()
                                                    .add(
                                                        layout
                                                            .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.TRAILING,
                                                                false)
                                                            .add(
                                                                org.jdesktop.layout.GroupLayout.LEADING,
                                                                jButtonRunLexer,
                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                            .add(org.jdesktop.layout.GroupLayout.LEADING,
                                                                jButtonRunParser))
                                                    .add(
                                                        layout
                                                            .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                            .add(
                                                                layout
                                                                    .createSequentialGroup()
                                                                    .add(6, 6, 6)
                                                                    .add(jButtonReset)
                                                                    .add(74, 74, 74)
                                                                    .add(jLabelSpeed))
                                                            .add(
                                                                layout
                                                                    .createSequentialGroup()
                                                                    .add(5, 5, 5)
                                                                    .add(jCheckBoxShowTokens)))
                                                    .add(3, 3, 3)
                                                    .add(
                                                        layout
                                                            .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                            .add(
                                                                layout
                                                                    .createSequentialGroup()
                                                                    .add(
                                                                        jSliderSpeed,
                                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                        175,
                                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                    .add(21, 21, 21)
                                                                    .add(
                                                                        jSeparator2,
                                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                        17,
                                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                    .add(10, 10, 10)
                                                                    .add(
                                                                        jComboBoxExamples,
                                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                            .add(
                                                                layout
                                                                    .createSequentialGroup()
                                                                    .add(7, 7, 7)
                                                                    .add(
                                                                        jButtonMinSpeed,
                                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                    .add(99, 99, 99)
                                                                    .add(jButtonMaxSpeed)))
                                                    .add(30, 30, 30))
                                            .add(jPanelMessages,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                769,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(
                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                    .add(
                                        layout
                                            .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(jToggleButtonEraser,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 139,
                                                Short.MAX_VALUE)
                                            .add(jToggleButtonTile2, 0, 0, Short.MAX_VALUE)
                                            .add(jToggleButtonTile,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                            .add(jToggleButtonBrick3,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 139,
                                                Short.MAX_VALUE)
                                            .add(jToggleButtonBrick2,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 139,
                                                Short.MAX_VALUE)
                                            .add(jToggleButtonBrick,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 139,
                                                Short.MAX_VALUE)
                                            .add(jButtonClear,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 139,
                                                Short.MAX_VALUE)
                                            .add(jSeparator1,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 139,
                                                Short.MAX_VALUE)).addContainerGap()).add(
                                org.jdesktop.layout.GroupLayout.TRAILING, jButtonHelp))));
    // Vertically, from the top: help, lexer, parser, reset, checkbox, speed controls and combo box
    // share the control band. Below it the grid sits beside a column holding the clear button, a
    // 26 px separator, the three bricks, a 31 px gap, the two tiles, a 27 px gap and the eraser.
    // Then come the message panel and a 31 px bottom margin.
    layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
        layout
            .createSequentialGroup()
            .add(
                layout
                    .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(
                        layout
                            .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(
                                layout
                                    .createSequentialGroup()
                                    .add(
                                        layout
                                            .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.TRAILING)
                                            .add(
                                                layout
                                                    .createSequentialGroup()
                                                    .add(
                                                        layout
                                                            .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING,
                                                                false)
                                                            .add(
                                                                layout
                                                                    .createSequentialGroup()
                                                                    .add(jButtonHelp)
                                                                    .add(jButtonRunLexer)
                                                                    .add(5, 5, 5))
                                                            .add(
                                                                org.jdesktop.layout.GroupLayout.TRAILING,
                                                                layout
                                                                    .createSequentialGroup()
                                                                    .addContainerGap(
                                                                        26, Short.MAX_VALUE)
                                                                    .add(jCheckBoxShowTokens)
                                                                    .add(10, 10, 10)))
                                                    .add(
                                                        layout
                                                            .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.BASELINE)
                                                            .add(jButtonRunParser)
                                                            .add(jButtonReset)))
                                            .add(
                                                layout
                                                    .createSequentialGroup()
                                                    .add(jLabelSpeed)
                                                    .add(6, 6, 6))).add(7, 7, 7))
                            .add(
                                org.jdesktop.layout.GroupLayout.TRAILING,
                                layout
                                    .createSequentialGroup()
                                    .addContainerGap()
                                    .add(jComboBoxExamples,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(7, 7,
                                        7))).add(
                        layout
                            .createSequentialGroup()
                            .addContainerGap(27, Short.MAX_VALUE)
                            .add(
                                layout
                                    .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jButtonMinSpeed,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
                                        org.jdesktop.layout.GroupLayout.TRAILING,
                                        jButtonMaxSpeed)).add(1, 1, 1).add(jSliderSpeed,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)).add(
                        org.jdesktop.layout.GroupLayout.TRAILING,
                        layout
                            .createSequentialGroup()
                            .add(52, 52, 52)
                            .add(jSeparator2,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                            .add(7, 7, 7)))
            .add(
                layout
                    .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(
                        org.jdesktop.layout.GroupLayout.TRAILING,
                        layout
                            .createSequentialGroup()
                            .add(jButtonClear)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(jToggleButtonBrick)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(jToggleButtonBrick2)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(jToggleButtonBrick3)
                            .add(31, 31, 31)
                            .add(jToggleButtonTile)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(jToggleButtonTile2)
                            .add(27, 27, 27).add(jToggleButtonEraser)).add(grid,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanelMessages, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(31, 31, 31)));

    // Sizes the frame to the preferred sizes that the two layouts give.
    pack();
  }

  /**
   * Moves the slider to 0, its minimum, which gives the longest pause: 1500 - 0 = 1500 ms.
   */
  private void jButtonMinSpeedActionPerformed(ActionEvent evt) {
    jSliderSpeed.setValue(jSliderSpeed.getMinimum());
  }

  /**
   * Moves the slider to 1500, its maximum, which gives no pause: 1500 - 1500 = 0 ms.
   */
  private void jButtonMaxSpeedActionPerformed(ActionEvent evt) {
    jSliderSpeed.setValue(jSliderSpeed.getMaximum());
  }

  /**
   * Copies the checkbox state into the model, which TokenComponent reads when painting, and then
   * asks the grid to repaint its tokens so the names appear or disappear at once.
   */
  private void jCheckBoxShowTokensActionPerformed(ActionEvent evt) {
    JCheckBox box = (JCheckBox) evt.getSource();
    model.setDisplayTokenName(box.isSelected());
    grid.repaintTokens();
  }

  /**
   * Clears the message and the drawn tokens and enables the lexer button again, while the placed
   * characters stay. The lexer field is left as is, so the parser check still sees the tokens of
   * the previous lexer run.
   */
  private void jButtonResetActionPerformed(ActionEvent evt) {
    jLabelMessage.setText("");
    grid.clearTokens();
    grid.repaint();
    jButtonRunLexer.setEnabled(true);
  }

  /**
   * Opens a new HelpFrame on the event thread, one per click.
   */
  private void jButtonHelpActionPerformed(ActionEvent evt) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        new HelpFrame().setVisible(true);
      }
    });
  }

  /**
   * Each palette handler changes the model only when its own toggle ends up selected, and with the
   * button group that is the one just clicked. This handler selects TYPE_TILE2.
   */
  private void jToggleButtonTile2ActionPerformed(ActionEvent evt) {
    JToggleButton button = (JToggleButton) evt.getSource();
    if (button.isSelected()) {
      model.setSelectedCharacterType(Character.TYPE_TILE2);
    }
  }

  /**
   * Selects TYPE_BRICK3 as the type the model places next.
   */
  private void jToggleButtonBrick3ActionPerformed(ActionEvent evt) {
    JToggleButton button = (JToggleButton) evt.getSource();
    if (button.isSelected()) {
      model.setSelectedCharacterType(Character.TYPE_BRICK3);
    }
  }

  /**
   * Selects TYPE_BRICK2 as the type the model places next.
   */
  private void jToggleButtonBrick2ActionPerformed(ActionEvent evt) {
    JToggleButton button = (JToggleButton) evt.getSource();
    if (button.isSelected()) {
      model.setSelectedCharacterType(Character.TYPE_BRICK2);
    }
  }

  /**
   * The eraser toggle selects TYPE_EMPTY, so the cells the user places become empty characters.
   */
  private void jToggleButtonEraserActionPerformed(ActionEvent evt) {
    JToggleButton button = (JToggleButton) evt.getSource();
    if (button.isSelected()) {
      model.setSelectedCharacterType(Character.TYPE_EMPTY);
    }
  }

  /**
   * Selects TYPE_TILE as the type the model places next.
   */
  private void jToggleButtonTileActionPerformed(ActionEvent evt) {
    JToggleButton button = (JToggleButton) evt.getSource();
    if (button.isSelected()) {
      model.setSelectedCharacterType(Character.TYPE_TILE);
    }
  }

  /**
   * Selects TYPE_BRICK as the type the model places next.
   */
  private void jToggleButtonBrickActionPerformed(ActionEvent evt) {
    JToggleButton button = (JToggleButton) evt.getSource();
    if (button.isSelected()) {
      model.setSelectedCharacterType(Character.TYPE_BRICK);
    }
  }

  /**
   * Runs on every selection, including the setSelectedIndex(0) call made by the clear button. It
   * replaces the grid contents in the model and then resets all run state.
   */
  private void jComboBoxExamplesActionPerformed(ActionEvent evt) {
    JComboBox cb = (JComboBox) evt.getSource();
    int index = cb.getSelectedIndex();
    // Index 0 is the "- Beispiel wählen -" placeholder entry and only empties the model.
    if (index == 0) {
      
      model.clearCharacters();
      
    } else if (index == 1) {
      
      new Example1().init(model);
      
    } else if (index == 2) {
      
      new Example2().init(model);
      
    } else {
      
      // Only four entries exist, so any index other than 0 to 2 is taken as 3. The assert checks
      // this only when assertions are enabled; otherwise Example3 loads for any such index.
      assert index == 3: index;
      
      new Example3().init(model);
      
    }
    // Loading new characters makes a fresh lexer run possible, so both run buttons come back even
    // if an earlier run left them disabled.
    setComponentsEnabled(new Component[] { jButtonRunLexer, jButtonRunParser }, true);
    // Dropping the old lexer means the parser button reports PARSER_NO_TOKEN until the new grid
    // has been lexed.
    lexer = null;
    jLabelMessage.setText("");
    // The grid is first rebuilt from the model's new characters, and then the tokens of the
    // previous run are cleared.
    grid.updateCharacters();
    grid.clearTokens();
  }

  /**
   * Shows the start message, then runs a new Lexer over the shared model on its own thread so the
   * event thread stays free to repaint. Passing the frame as the second argument gives the Lexer
   * access to this frame's public methods.
   */
  private void jButtonRunLexerActionPerformed(ActionEvent evt) {
    setMessage(textReader.read("LEXER_START"));
    lexer = new Lexer(model, this);
    Thread t = new Thread(lexer);
    t.start();
    // Locks the editing and run controls for the length of the run; lexerFinished unlocks them.
    setComponentsEnabled(false);
  }

  /**
   * Starts the parser only after a lexer run that produced tokens. For example, right after an
   * example is chosen lexer is null, so only the PARSER_NO_TOKEN message appears.
   */
  private void jButtonRunParserActionPerformed(ActionEvent evt) {
    if (lexer != null && lexer.getTokens().size() > 0) {
      setMessage(textReader.read("PARSER_START"));
      // The Parser receives the lexer itself, which holds the tokens from the earlier run.
      parser = new Parser(model, this, lexer);
      Thread t = new Thread(parser);
      t.start();
      setComponentsEnabled(false);
    } else {
      setMessage(textReader.read("PARSER_NO_TOKEN"));
    }
  }

  /**
   * Empties the model and the grid and re-enables both run buttons. The setSelectedIndex(0) call
   * also fires the combo box's action listener, which goes through the index-0 branch and so also
   * sets lexer to null and clears the tokens.
   */
  private void jButtonClearActionPerformed(ActionEvent evt) {
    model.clearCharacters();
    grid.updateCharacters();
    jLabelMessage.setText("");
    jComboBoxExamples.setSelectedIndex(0);
    setComponentsEnabled(new Component[] { jButtonRunLexer, jButtonRunParser }, true);
  }

  /**
   * Toggles the eleven editing, run and palette controls as a group. The help button, the speed
   * slider with its min and max buttons, and the token checkbox are left out, so they stay usable
   * during a run and speed changes take effect while it runs.
   */
  private void setComponentsEnabled(boolean b) {
    Component[] cs = new Component[] { jButtonClear, jButtonRunLexer, jButtonRunParser,
        jButtonReset, jComboBoxExamples, jToggleButtonBrick, jToggleButtonBrick2,
        jToggleButtonBrick3, jToggleButtonTile, jToggleButtonTile2, jToggleButtonEraser };
    setComponentsEnabled(cs, b);
  }

  /**
   * Applies the same enabled state to each component in the array, in array order.
   */
  private void setComponentsEnabled(Component[] cs, boolean b) {
    for (int i = 0; i < cs.length; i++) {
      setComponentEnabled(cs[i], b);
    }    
  }

  /**
   * Repaints the component right after changing its state so the disabled look shows immediately.
   */
  private void setComponentEnabled(Component c, boolean b) {
    c.setEnabled(b);
    c.repaint();    
  }

  /**
   * Converts the slider position into a pause length, where a higher speed means a shorter pause:
   * with max 1500, value 1200 gives 300 ms. The method is public and synchronized, which lets code
   * outside this class call it, for example from the lexer or parser thread.
   */
  public synchronized long getPauseTimeInMillis() {
    return jSliderSpeed.getMaximum() - jSliderSpeed.getValue();
  }

  /**
   * Unlocks everything and then disables the lexer button again, so after a lexer run only the
   * parser can start. Reset, Clear or a new example make lexing possible again.
   */
  public void lexerFinished() {
    setComponentsEnabled(true);
    jButtonRunLexer.setEnabled(false);
  }

  /**
   * Disables both run buttons and sets lexer to null, so a new parse needs a new lexer run first,
   * which becomes possible through Reset, Clear or the example box.
   */
  public void parserFinished() {
    setComponentsEnabled(true);
    jButtonRunParser.setEnabled(false);
    jButtonRunLexer.setEnabled(false);
    lexer = null;
  }

  /**
   * Exposes the grid to classes outside this one, such as those given this frame.
   */
  public CharacterComponentGrid getCharacterComponentGrid() {
    return grid;
  }

  /**
   * Replaces the message label's text.
   */
  public void setMessage(String s) {
    jLabelMessage.setText(s);
  }

  /**
   * buttonGroup1 holds all six palette toggles so that at most one is selected at a time.
   */
  private javax.swing.ButtonGroup buttonGroup1;
  /**
   * Grid view of the model's characters and tokens. It is created in initComponents and linked to
   * the model in the constructor.
   */
  private CharacterComponentGrid grid;
  private javax.swing.JButton jButtonClear;
  private javax.swing.JButton jButtonHelp;
  private javax.swing.JButton jButtonMaxSpeed;
  private javax.swing.JButton jButtonMinSpeed;
  private javax.swing.JButton jButtonReset;
  private javax.swing.JButton jButtonRunLexer;
  private javax.swing.JButton jButtonRunParser;
  private javax.swing.JCheckBox jCheckBoxShowTokens;
  private javax.swing.JComboBox jComboBoxExamples;
  private javax.swing.JLabel jLabelMessage;
  private javax.swing.JLabel jLabelSpeed;
  private javax.swing.JPanel jPanelMessages;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JSeparator jSeparator2;
  private javax.swing.JSlider jSliderSpeed;
  private javax.swing.JToggleButton jToggleButtonBrick;
  private javax.swing.JToggleButton jToggleButtonBrick2;
  private javax.swing.JToggleButton jToggleButtonBrick3;
  private javax.swing.JToggleButton jToggleButtonEraser;
  private javax.swing.JToggleButton jToggleButtonTile;
  private javax.swing.JToggleButton jToggleButtonTile2;

}
