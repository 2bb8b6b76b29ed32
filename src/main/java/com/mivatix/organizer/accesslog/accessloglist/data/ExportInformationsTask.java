/*
 * Builds a one-sheet .xls workbook for a single access log, writes it to an acmeapp folder in the
 * cache directory and returns the file. The bold header row holds the caller's participant headers
 * followed by the participant form headers. Below it comes one row per participant, laid out like
 * the rows of the all-logs export. The file is named after the event and the lecture or stand.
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
 * Writes a single access log into an .xls file in the cache directory and returns that file.
 */
public final class ExportInformationsTask implements Callable<File> {

    public final AccessLogListLocalDaoImp dao;
    public final AutoValue_ExportAllInformationsModel exportModel;
    public final ArrayList<String> participantHeaders;
    public final UserModel user;

    public ExportInformationsTask(AccessLogListLocalDaoImp dao, ExportAllInformationsModel exportModel, ArrayList<String> participantHeaders, UserModel user) {
        this.dao = dao;
        // The model is cast once to its AutoValue implementation so call() can read the
        // accessLogListModel and participants fields directly. Any other
        // ExportAllInformationsModel implementation fails here with ClassCastException.
        this.exportModel = (AutoValue_ExportAllInformationsModel) exportModel;
        this.participantHeaders = participantHeaders;
        this.user = user;
    }

    @Override public File call() throws IOException {

        HSSFWorkbook workbook = new HSSFWorkbook();

        // Unlike the all-logs export, hyphens are stripped too and no id is appended, so "Main
        // Hall" becomes "MainHall".
        HSSFSheet sheet = workbook.createSheet(TextTools
                .removeAccents(this.exportModel.accessLogListModel.getLectureOrStandName())
                .replaceAll("[^a-zA-Z0-9Çç]", ""));

        HSSFFont font = workbook.createFont();
        font.setBold(true);
        // Font height is given in twentieths of a point, so the bold headers are typeCode points
        // tall.
        font.setFontHeight((short) ((AccessLogListLocalDaoImp.typeCode.shortValue() * 20)));

        HSSFCellStyle style = workbook.createCellStyle();
        style.setWrapText(true);
        style.setFont(font);

        HSSFRow row = sheet.createRow(0);

        // j keeps counting past the caller's headers so the form headers start right after them.
        // Form values, however, start at column 10 for stand logs and at 9 otherwise. The headers
        // therefore line up with the values only when participantHeaders has that many entries.
        int j;
        for(j = 0; j < this.participantHeaders.size(); j++) {
            HSSFCell headerCell = row.createCell(j);
            headerCell.setCellValue(this.participantHeaders.get(j));
            headerCell.setCellStyle(style);
        }

        ArrayList<String> formHeaders = this.dao.participantFormDao.getFormHeaders(this.user);
        for(int k = 0; k < formHeaders.size(); k++, j++) {
            HSSFCell headerCell = row.createCell(j);
            headerCell.setCellValue(formHeaders.get(k));
            headerCell.setCellStyle(style);
        }

        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", AccessLogListLocalDaoImp.locale);

        // Data rows start at 1, below the header row, with one row per participant in list order.
        for(int k = 0, l = 1; k < this.exportModel.participants.size(); k++, l++) {
            ExportParticipantInfoModel participantInfoModel = (ExportParticipantInfoModel) this.exportModel.participants.get(k);

            HSSFRow row1 = sheet.createRow(l);
            HSSFCell c = row1.createCell(0); c.setCellValue(participantInfoModel.getParticipant().getTicketCode());
            Date date = new Date(participantInfoModel.getTimestamp());
            c = row1.createCell(1); c.setCellValue(f.format(date));
            c = row1.createCell(2); c.setCellValue(this.exportModel.accessLogListModel.getLectureOrStandName());
            c = row1.createCell(3); c.setCellValue(participantInfoModel.getParticipant().getFirstName());
            c = row1.createCell(4); c.setCellValue(participantInfoModel.getParticipant().getLastName());
            c = row1.createCell(5); c.setCellValue(participantInfoModel.getParticipant().getTicketName());
            c = row1.createCell(6); c.setCellValue(participantInfoModel.getParticipant().getEmail());
            c = row1.createCell(7); c.setCellValue(participantInfoModel.getParticipant().getCheckIn() ? "Sim" : "Não");

            // m marks the first free column after the operator, which is where form values begin.
            int m;
            if(this.exportModel.accessLogListModel.getType().equals("stand")) {
                c = row1.createCell(8); c.setCellValue(this.exportModel.accessLogListModel.getSupervisor());
                c = row1.createCell(9); c.setCellValue(this.exportModel.accessLogListModel.getOperator());
                m = 10;
            }
            else {
                c = row1.createCell(8); c.setCellValue(this.exportModel.accessLogListModel.getOperator());
                m = 9;
            }

            // Form values are written in list order. A participant with no form leaves those
            // columns empty.
            Optional<ParticipantFormModel> participantForm = Optional.ofNullable(participantInfoModel.getParticipant().getParticipantForm());
            if(participantForm.isPresent()) {
                List<ParticipantFormValuesModel> participantFormValuesList = participantForm.get().getParticipantFormValuesModels();
                for (int n = 0; n < participantFormValuesList.size(); m++, n++) {
                    c = row1.createCell(m);
                    c.setCellValue(participantFormValuesList.get(n).getParticipantValue());
                }
            }
        }

        // Falls back to the download cache directory when getExternalCacheDir returns null because
        // external storage is unavailable.
        File dir = this.dao.application.getExternalCacheDir() == null ? Environment.getDownloadCacheDirectory() : this.dao.application.getExternalCacheDir();
        String fileName = StaticHelpers.appendTwoStrings(new StringBuilder().append(dir.getAbsolutePath()), File.separator, "acmeapp");
        dir = new File(fileName);
        dir.mkdirs();

        // The file name joins the event name and the lecture-or-stand name without filtering.
        // Exporting the same log again therefore targets the same path, and FileOutputStream
        // replaces the previous file.
        File file = new File(dir, this.exportModel.accessLogListModel.getEventName()
                + " - " + this.exportModel.accessLogListModel.getLectureOrStandName() + ".xls");
        FileOutputStream out = new FileOutputStream(file);

        workbook.write(out);

        return file;
    }

}
