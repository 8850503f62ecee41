package br.com.seltebex.esocial.view;

import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * eSocial events as the web service's download returns them (retornoProcessamentoDownload: the
 * event and its receipt), the files a user hands to /importar-xml, and a look at the database
 * where the service shows no screen for what a request wrote.
 */
final class EventoBaixadoDeTeste {

    /** An address in São Paulo (IBGE 3550308), a municipality the updater loads. */
    private static final String BRASIL = "<endereco><brasil><tpLograd>R</tpLograd><dscLograd>RUA DIREITA</dscLograd>"
            + "<nrLograd>10</nrLograd><cep>01002000</cep><codMunic>3550308</codMunic><uf>SP</uf></brasil></endereco>";

    private EventoBaixadoDeTeste() {
    }

    /**
     * The downloaded event of the employer of DadosBasicosDeTeste.
     *
     * @param indRetif "1" for an original event, "2" for a retification, null for a table event
     * @param nrReciboOriginal the receipt a retification corrects, else null
     * @param nrRecibo the receipt of this event; its last 5 digits make the event Id and the lot's
     *            protocol
     */
    static String evento(String tag, String indRetif, String nrReciboOriginal, String corpo, String nrRecibo) {
        return evento(DadosBasicosDeTeste.CNPJ, tag, indRetif, nrReciboOriginal, corpo, nrRecibo);
    }

    static String evento(String nrInsc, String tag, String indRetif, String nrReciboOriginal, String corpo, String nrRecibo) {
        return evento(nrInsc, tag, indRetif, nrReciboOriginal, corpo, nrRecibo, "2024-01-15");
    }

    /**
     * An original event that eSocial processed on the first day of the competence (yyyyMM): the
     * importers take the start month of the records they write from that day.
     */
    static String evento(String tag, String corpo, String nrRecibo, Integer competencia) {
        return evento(DadosBasicosDeTeste.CNPJ, tag, "1", null, corpo, nrRecibo, primeiroDia(competencia));
    }

    /** The first day of the competence (yyyyMM), as yyyy-MM-dd. */
    static String primeiroDia(Integer competencia) {
        return String.format("%d-%02d-01", competencia / 100, competencia % 100);
    }

    private static String evento(String nrInsc, String tag, String indRetif, String nrReciboOriginal, String corpo, String nrRecibo,
            String dataProcessamento) {
        String sequencia = nrRecibo.substring(nrRecibo.length() - 5);
        String id = "ID1" + nrInsc + "20240115100000" + sequencia;
        String ideEvento = (indRetif == null ? "" : "<indRetif>" + indRetif + "</indRetif>")
                + (nrReciboOriginal == null ? "" : "<nrRecibo>" + nrReciboOriginal + "</nrRecibo>");
        String ideEmpregador = "<ideEmpregador><tpInsc>1</tpInsc><nrInsc>" + nrInsc + "</nrInsc></ideEmpregador>";
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<eSocial xmlns=\"http://www.esocial.gov.br/schema/download/retornoProcessamento/v1_0_0\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<retornoProcessamentoDownload><evento>"
                + "<eSocial xmlns=\"http://www.esocial.gov.br/schema/evt/" + tag + "/v_S_01_00_00\"><" + tag + " Id=\"" + id + "\">"
                + "<ideEvento>" + ideEvento + "<tpAmb>2</tpAmb><procEmi>1</procEmi><verProc>1.0</verProc></ideEvento>"
                + ideEmpregador + corpo + "</" + tag + "></eSocial></evento>"
                + "<recibo><eSocial xmlns=\"http://www.esocial.gov.br/schema/evt/retornoEvento/v1_2_1\"><retornoEvento Id=\"" + id + "\">"
                + ideEmpregador
                + "<recepcao><tpAmb>2</tpAmb><dhRecepcao>2024-01-15T10:00:00</dhRecepcao><versaoAppRecepcao>1.0</versaoAppRecepcao>"
                + "<protocoloEnvioLote>1.2.202401.00000000000000" + sequencia + "</protocoloEnvioLote></recepcao>"
                + "<processamento><cdResposta>201</cdResposta><descResposta>Sucesso.</descResposta>"
                + "<versaoAppProcessamento>1.0</versaoAppProcessamento><dhProcessamento>" + dataProcessamento + "T10:00:05</dhProcessamento></processamento>"
                + "<recibo><nrRecibo>" + nrRecibo + "</nrRecibo><hash>abc</hash></recibo>"
                + "</retornoEvento></eSocial></recibo></retornoProcessamentoDownload></eSocial>";
    }

    /** S-2400 of a beneficiary living in São Paulo. */
    static String s2400(String cpf, String nome, String nrRecibo) {
        return evento("evtCdBenefIn", "1", null, "<beneficiario><cpfBenef>" + cpf + "</cpfBenef><nmBenefic>" + nome
                + "</nmBenefic><dtNascto>1950-05-05</dtNascto><dtInicio>2024-01-01</dtInicio><sexo>F</sexo><racaCor>1</racaCor>"
                + "<estCiv>2</estCiv><incFisMen>N</incFisMen>" + BRASIL + "</beneficiario>", nrRecibo);
    }

    static String s2410(String cpf, String nrBeneficio, String nrRecibo) {
        return evento("evtCdBenIn", "1", null, "<beneficiario><cpfBenef>" + cpf + "</cpfBenef><matricula>" + nrBeneficio
                + "</matricula></beneficiario><infoBenInicio><cadIni>N</cadIni><indSitBenef>1</indSitBenef><nrBeneficio>" + nrBeneficio
                + "</nrBeneficio><dtIniBeneficio>2024-01-01</dtIniBeneficio><dadosBeneficio><tpBeneficio>0101</tpBeneficio>"
                + "<tpPlanRP>0</tpPlanRP><indDecJud>N</indDecJud></dadosBeneficio></infoBenInicio>", nrRecibo);
    }

    /** The worker group of S-2200 and S-2300: a worker living in São Paulo. */
    private static String trabalhador(String cpf) {
        return "<trabalhador><cpfTrab>" + cpf
                + "</cpfTrab><nmTrab>JOAO DA SILVA</nmTrab><sexo>M</sexo><racaCor>1</racaCor><estCiv>1</estCiv><grauInstr>07</grauInstr>"
                + "<nascimento><dtNascto>1990-01-01</dtNascto><paisNascto>105</paisNascto><paisNac>105</paisNac></nascimento>"
                + BRASIL + "</trabalhador>";
    }

    /** S-2300 of a worker without a contract; a retification when nrReciboOriginal is set. */
    static String s2300(String cpf, String matricula, String codCateg, String nrReciboOriginal, String nrRecibo) {
        return evento("evtTSVInicio", nrReciboOriginal == null ? "1" : "2", nrReciboOriginal, trabalhador(cpf)
                + "<infoTSVInicio><cadIni>N</cadIni><matricula>" + matricula + "</matricula><codCateg>" + codCateg
                + "</codCateg><dtInicio>2024-01-15</dtInicio></infoTSVInicio>", nrRecibo);
    }

    /** S-2306 of a worker without a contract: a change dated and processed on the first day of the competence. */
    static String s2306(String cpf, String matricula, String codCateg, Integer competencia, String nrRecibo) {
        return evento("evtTSVAltContr", "<ideTrabSemVinculo><cpfTrab>" + cpf + "</cpfTrab><matricula>" + matricula + "</matricula><codCateg>"
                + codCateg + "</codCateg></ideTrabSemVinculo><infoTSVAlteracao><dtAlteracao>" + primeiroDia(competencia)
                + "</dtAlteracao><natAtividade>1</natAtividade></infoTSVAlteracao>", nrRecibo, competencia);
    }

    /** S-2200 of a CLT worker (category 101) admitted and processed on the first day of the competence. */
    static String s2200(String cpf, String matricula, Integer competencia, String nrRecibo) {
        return evento("evtAdmissao", trabalhador(cpf) + "<vinculo><matricula>" + matricula + "</matricula><tpRegTrab>1</tpRegTrab>"
                + "<tpRegPrev>1</tpRegPrev><cadIni>N</cadIni><infoRegimeTrab><infoCeletista><dtAdm>" + primeiroDia(competencia)
                + "</dtAdm><tpAdmissao>1</tpAdmissao><indAdmissao>1</indAdmissao><tpRegJor>2</tpRegJor><natAtividade>1</natAtividade>"
                + "<cnpjSindCategProf>" + DadosBasicosDeTeste.CNPJ + "</cnpjSindCategProf></infoCeletista></infoRegimeTrab>"
                + infoContrato() + "</vinculo>", nrRecibo, competencia);
    }

    /** S-2205 of that worker: a change of civil status dated and processed on the first day of the competence. */
    static String s2205(String cpf, Integer competencia, String nrRecibo) {
        return evento("evtAltCadastral", "<ideTrabalhador><cpfTrab>" + cpf + "</cpfTrab></ideTrabalhador><alteracao><dtAlteracao>"
                + primeiroDia(competencia) + "</dtAlteracao><dadosTrabalhador><nmTrab>JOAO DA SILVA</nmTrab><sexo>M</sexo><racaCor>1</racaCor>"
                + "<estCiv>2</estCiv><grauInstr>07</grauInstr><paisNac>105</paisNac>" + BRASIL
                + "</dadosTrabalhador></alteracao>", nrRecibo, competencia);
    }

    /** S-2206 of that contract: a change dated and processed on the first day of the competence. */
    static String s2206(String cpf, String matricula, Integer competencia, String nrRecibo) {
        return evento("evtAltContratual", "<ideVinculo><cpfTrab>" + cpf + "</cpfTrab><matricula>" + matricula + "</matricula></ideVinculo>"
                + "<altContratual><dtAlteracao>" + primeiroDia(competencia) + "</dtAlteracao><vinculo><tpRegPrev>1</tpRegPrev></vinculo>"
                + "<infoRegimeTrab><infoCeletista><tpRegJor>2</tpRegJor><natAtividade>1</natAtividade><cnpjSindCategProf>"
                + DadosBasicosDeTeste.CNPJ + "</cnpjSindCategProf></infoCeletista></infoRegimeTrab>" + infoContrato() + "</altContratual>",
                nrRecibo, competencia);
    }

    private static String infoContrato() {
        return "<infoContrato><codCateg>101</codCateg><remuneracao><vrSalFx>3000.00</vrSalFx><undSalFixo>5</undSalFixo></remuneracao>"
                + "<duracao><tpContr>1</tpContr></duracao><localTrabalho><localTrabGeral><tpInsc>1</tpInsc><nrInsc>"
                + DadosBasicosDeTeste.CNPJ + "</nrInsc></localTrabGeral></localTrabalho></infoContrato>";
    }

    /** Hands the files to /importar-xml as a user does (prepare, then upload) and answers the result file. */
    static String importar(String token, String... xmls) throws Exception {
        ServicoDeTeste.put("/importar-xml/preparar-importador", "", token);
        String[][] partes = new String[xmls.length][];
        for (int i = 0; i < xmls.length; i++) {
            partes[i] = new String[] {"xmls", "evento" + i + ".xml", xmls[i]};
        }
        HttpResponse<String> resposta = ServicoDeTeste.putArquivos("/importar-xml", token, partes);
        if (resposta.statusCode() != 200) {
            throw new IllegalStateException("importar-xml: " + resposta.statusCode());
        }
        return ServicoDeTeste.get("/importar-xml/baixar-arquivo-completo", token).body();
    }

    /** The first column of the first row of a query, or null without rows. */
    static String consultar(String sql, Object... parametros) throws Exception {
        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(); PreparedStatement st = conexao.prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                st.setObject(i + 1, parametros[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
