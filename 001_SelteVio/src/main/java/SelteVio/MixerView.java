package SelteVio;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The aux mixer of one unit (E2, E3, M). One table row per aux output: its mute, polarity and
 * volume, then one cross-point value per input channel. As in Channel, an edit only sends the
 * command; the cell changes when the unit's echo, or the next GM reply, comes back. A model
 * update does not touch a cell editor that is open, so a periodic GM never overwrites typing.
 */
public class MixerView extends JDialog {
    private static final String[] MIXER_EVENTS = {
        "mixerParams", "mixerMute", "mixerPolarity", "mixerVolume", "mixerCrossPoint"
    };
    private static final int FIRST_INPUT_COLUMN = 3;

    private UDPComm m_udpComm;
    private DefaultTableModel m_model;
    private JTable m_table;
    private JButton m_reset;

    public MixerView(Window owner, UDPComm u) {
        super(owner, "Mix bus - " + u.getUnitName());
        m_udpComm = u;
        int nMixes = UDPComm.MAX_N_MIXES;
        if(u.getDeviceType() == UDPComm.DevType.MODEL_E2)
            nMixes = UDPComm.E2_N_MIXES;
        else if(u.getDeviceType() == UDPComm.DevType.MODEL_E3)
            nMixes = UDPComm.E3_N_MIXES;

        m_model = new DefaultTableModel(nMixes, FIRST_INPUT_COLUMN + u.getNChannels()) {
            @Override
            public Class getColumnClass(int col) {
                return col < 2 ? Boolean.class : Double.class;
            }

            @Override
            public String getColumnName(int col) {
                if(col == 0)
                    return "mute";
                if(col == 1)
                    return "polarity";
                if(col == 2)
                    return "volume";
                return String.valueOf(col - FIRST_INPUT_COLUMN + 1);
            }
        };
        // The table sends what the user enters; only the UDPComm listener writes the model.
        m_table = new JTable(m_model) {
            @Override
            public void setValueAt(Object value, int row, int col) {
                sendValue(value, row, col);
            }
        };
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_table.getTableHeader().setReorderingAllowed(false);
        for(int i = 0; i < m_table.getColumnCount(); i++)
            m_table.getColumnModel().getColumn(i).setPreferredWidth(i < FIRST_INPUT_COLUMN ? 58 : 45);

        RowHeaderListModel rowHeaderModel = new RowHeaderListModel();
        rowHeaderModel.setSize(nMixes);
        JList rowHeader = new JList(rowHeaderModel);
        rowHeader.setFixedCellHeight(m_table.getRowHeight());
        rowHeader.setFixedCellWidth(70);
        rowHeader.setBackground(getBackground());
        JScrollPane scrollPane = new JScrollPane(m_table);
        scrollPane.setRowHeaderView(rowHeader);

        m_reset = new JButton("reset");
        m_reset.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                m_resetActionPerformed(evt);
            }
        });

        setLayout(null);
        add(scrollPane);
        scrollPane.setBounds(10, 10, 980, 170);
        add(m_reset);
        m_reset.setBounds(10, 190, 90, 26);
        setSize(1010, 260);
        setLocationRelativeTo(owner);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        for(String name : MIXER_EVENTS)
            m_udpComm.addPropertyChangeListener(name, UDPMixerListener);
    }

    @Override
    public void dispose() {
        for(String name : MIXER_EVENTS)
            m_udpComm.removePropertyChangeListener(name, UDPMixerListener);
        super.dispose();
    }

    private void sendValue(Object value, int row, int col) {
        try {
            if(col == 0)
                m_udpComm.setMixerMute(row, (Boolean)value);
            else if(col == 1)
                m_udpComm.setMixerPolarity(row, (Boolean)value);
            else if(col == 2)
                m_udpComm.setMixerVolume(row, (Double)value);
            else
                m_udpComm.setMixerValue(row, col - FIRST_INPUT_COLUMN, (Double)value);
        } catch (IOException ex) {
            Logger.getLogger(MixerView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void m_resetActionPerformed(ActionEvent evt) {
        try {
            m_udpComm.ResetMixer();
        } catch (IOException ex) {
            Logger.getLogger(MixerView.class.getName()).log(Level.SEVERE, null, ex);
        }
        m_udpComm.getMixerParams();
    }

    /*
     * GM reply layout (the stand-in unit encodes the same):
     *   bytes 0-3   "*GM," (UDPComm has already shifted the first three to "GMM")
     *   byte 4      M, the number of aux outputs (4 on E2, 6 on E3, 8 on M)
     *   byte 5      N, the number of input channels
     *   then for each output o in 0..M-1 a row of 2 + 2 + 2*N bytes at 6 + o*(4 + 2*N):
     *     mute (0/1), polarity (0/1, 1 = inverted), volume, then N cross-point values,
     *     volume and cross points each a signed 16-bit little-endian count of hundredths.
     * buf is the whole 1536-byte receive buffer; nothing past these rows is read.
     */
    private void showMixerParams(byte[] buf) {
        int nOut = buf[4] & 0xFF;
        int nIn = buf[5] & 0xFF;
        for(int o = 0; o < nOut && o < m_model.getRowCount(); o++) {
            int p = 6 + o * (4 + 2 * nIn);
            m_model.setValueAt(buf[p] != 0, o, 0);
            m_model.setValueAt(buf[p + 1] != 0, o, 1);
            m_model.setValueAt(hundredths(buf, p + 2), o, 2);
            for(int i = 0; i < nIn && FIRST_INPUT_COLUMN + i < m_model.getColumnCount(); i++)
                m_model.setValueAt(hundredths(buf, p + 4 + 2 * i), o, FIRST_INPUT_COLUMN + i);
        }
    }

    private static double hundredths(byte[] buf, int p) {
        return (short)((buf[p] & 0xFF) | (buf[p + 1] << 8)) / 100.0;
    }

    private void showEvent(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        if(name.equals("mixerParams")) {
            showMixerParams((byte[])evt.getNewValue());
            return;
        }
        int index = ((IndexedPropertyChangeEvent)evt).getIndex();
        if(name.equals("mixerCrossPoint")) {
            if(FIRST_INPUT_COLUMN + (index & 0xFF) < m_model.getColumnCount())
                m_model.setValueAt(evt.getNewValue(), index >> 8, FIRST_INPUT_COLUMN + (index & 0xFF));
        } else {
            m_model.setValueAt(evt.getNewValue(), index, name.equals("mixerMute") ? 0 : name.equals("mixerPolarity") ? 1 : 2);
        }
    }

    /**
     * UDPComm fires on its own thread; the table is changed on the EDT.
     */
    PropertyChangeListener UDPMixerListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    showEvent(evt);
                }
            });
        }
    };
}
