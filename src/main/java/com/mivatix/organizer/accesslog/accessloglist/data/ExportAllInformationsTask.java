/*
 * Builds one .xls workbook with one sheet per export entry, writes it to an acmeapp folder in the
 * cache directory and returns the file. Each sheet has a bold header row followed by one row per
 * participant. The fixed columns come first, then Supervisor and Operator or just Operator
 * depending on the log type, then the participant form headers and values fetched through the DAO.
 * The file is named after the first entry's event name.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import app.callbacks.StaticHelpers;

import android.os.Environment;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.participantform.data.ParticipantFormModel;
import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;
import com.mivatix.organizer.toolkit.TextTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes one sheet per access log into an .xls file in the cache directory and returns that file.
 */
public final class ExportAllInformationsTask implements Callable<File> {

    public final AccessLogListLocalDaoImp dao;
    public final List<ExportAllInformationsModel> exportList;
    public final UserModel user;

    public ExportAllInformationsTask(AccessLogListLocalDaoImp dao, List<ExportAllInformationsModel> exportList, UserModel user) {
        this.dao = dao;
        this.exportList = exportList;
        this.user = user;
    }

    @Override public File call() throws IOException {

        HSSFWorkbook workbook = new HSSFWorkbook();

        for(int i = 0; i < this.exportList.size(); i++) {
            // Each entry is cast to its AutoValue implementation so the accessLogListModel and
            // participants fields can be read directly.
            AutoValue_ExportAllInformationsModel p = (AutoValue_ExportAllInformationsModel) this.exportList.get(i);

            // The sheet name is the lecture-or-stand name plus the log id, with accents removed.
            // Every character other than ASCII letters, digits, Ç, ç and hyphen is then dropped,
            // so "Main Hall - 7" becomes "MainHall-7". The id suffix keeps apart the names of logs
            // held at the same place.
            HSSFSheet sheet = workbook.createSheet(TextTools
                    .removeAccents(p.accessLogListModel.getLectureOrStandName() + " - " + p.accessLogListModel.getId())
                    .replaceAll("[^a-zA-Z0-9Çç-]", ""));

            HSSFFont font = workbook.createFont();
            font.setBold(true);
            // POI measures font height in twentieths of a point, so multiplying by 20 gives a
            // point size equal to typeCode.
            font.setFontHeight((short) ((AccessLogListLocalDaoImp.typeCode.shortValue() * 20)));

            HSSFCellStyle style = workbook.createCellStyle();
            style.setWrapText(true);
            style.setFont(font);

            HSSFRow row = sheet.createRow(0);

            ArrayList<String> headers = new ArrayList<>();
            headers.add("Nº ingresso");
            headers.add("Data");
            headers.add("Atividade");
            headers.add("Nome");
            headers.add("Sobrenome");
            headers.add("Tipo de ingresso");
            headers.add("Email");
            headers.add("Checkin");

            // Stand logs get Supervisor and Operator in columns 8 and 9, while other types get
            // only Operator in column 8. This leaves j at 10 or 9, the same column where the form
            // values of each data row begin.
            if(p.accessLogListModel.getType().equals("stand")) {
                headers.add("Supervisor");
                headers.add("Operador");
            }
            else {
                headers.add("Operador");
            }

            int j;
            for(j = 0; j < headers.size(); j++) {
                HSSFCell headerCell = row.createCell(j);
                headerCell.setCellValue(headers.get(j));
                headerCell.setCellStyle(style);
            }

            ArrayList<String> formHeaders = this.dao.participantFormDao.getFormHeaders(this.user);
            for(int k = 0; k < formHeaders.size(); k++, j++) {
                HSSFCell headerCell = row.createCell(j);
                headerCell.setCellValue(formHeaders.get(k));
                headerCell.setCellStyle(style);
            }

            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", AccessLogListLocalDaoImp.locale);

            // Row l is always k + 1 because row 0 holds the headers.
            for(int k = 0, l = 1; k < p.participants.size(); k++, l++) {
                ExportParticipantInfoModel participantInfoModel = (ExportParticipantInfoModel) p.participants.get(k);

                HSSFRow row1 = sheet.createRow(l);
                HSSFCell c = row1.createCell(0); c.setCellValue(participantInfoModel.getParticipant().getTicketCode());
                    // Date takes the timestamp as epoch milliseconds. It is printed as
                    // day/month/year with 24-hour time in the DAO's locale.
                    Date date = new Date(participantInfoModel.getTimestamp());
                c = row1.createCell(1); c.setCellValue(f.format(date));
                c = row1.createCell(2); c.setCellValue(p.accessLogListModel.getLectureOrStandName());
                c = row1.createCell(3); c.setCellValue(participantInfoModel.getParticipant().getFirstName());
                c = row1.createCell(4); c.setCellValue(participantInfoModel.getParticipant().getLastName());
                c = row1.createCell(5); c.setCellValue(participantInfoModel.getParticipant().getTicketName());
                c = row1.createCell(6); c.setCellValue(participantInfoModel.getParticipant().getEmail());
                c = row1.createCell(7); c.setCellValue(participantInfoModel.getParticipant().getCheckIn() ? "Sim" : "Não");

                int m;
                if(p.accessLogListModel.getType().equals("stand")) {
                    c = row1.createCell(8); c.setCellValue(p.accessLogListModel.getSupervisor());
                    c = row1.createCell(9); c.setCellValue(p.accessLogListModel.getOperator());
                    m = 10;
                }
                else {
                    c = row1.createCell(8); c.setCellValue(p.accessLogListModel.getOperator());
                    m = 9;
                }

                // A participant without a form gets no cells past the operator column. Otherwise
                // the values are written in list order starting at column m, so they land under
                // the matching headers only when the list follows the header order.
                Optional<ParticipantFormModel> participantForm = Optional.ofNullable(participantInfoModel.getParticipant().getParticipantForm());
                if(participantForm.isPresent()) {
                    List<ParticipantFormValuesModel> participantFormValuesList = participantForm.get().getParticipantFormValuesModels();
                    for (int n = 0; n < participantFormValuesList.size(); m++, n++) {
                        c = row1.createCell(m);
                        c.setCellValue(participantFormValuesList.get(n).getParticipantValue());
                    }
                }
            }
        }

        // getExternalCacheDir returns null when external storage is unavailable, and the download
        // cache directory is used instead. mkdirs creates the acmeapp subfolder and does nothing
        // if it already exists.
        File dir = this.dao.application.getExternalCacheDir() == null ? Environment.getDownloadCacheDirectory() : this.dao.application.getExternalCacheDir();
        String fileName = StaticHelpers.appendTwoStrings(new StringBuilder().append(dir.getAbsolutePath()), File.separator, "acmeapp");
        dir = new File(fileName);
        dir.mkdirs();

        // An empty exportList creates no sheets and then throws IndexOutOfBoundsException here,
        // because the file name comes from the first entry.
        File file = new File(dir, ((AutoValue_ExportAllInformationsModel) this.exportList.get(0)).accessLogListModel.getEventName() + ".xls");
        FileOutputStream out = new FileOutputStream(file);

        workbook.write(out);

        return file;
    }

}
