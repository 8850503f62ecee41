/*
 * Validates, stores and decodes scheduled queries for the identifiers of eSocial table events.
 * gravarConsulta checks the form's table VO first, then compares it with the JSON already stored
 * in the model, and only when something differs fills the model and inserts or updates it inside a
 * transaction on the given Conexao. After commit it notifies the query queue singleton for the
 * client. The VO travels as UTF-8 Gson JSON in the model's dadosConsulta bytes, which
 * verificarTemAlteracaoParaGravar reads back for comparison and converterBytesEmXml turns into a
 * ConsultaIdentificadoresEvtXml.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.tabela;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaFormularioEdicao;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.utils.ConsultaIdentificadoresEvtXml;
import br.com.seltebex.esocial.business.comunicacao.execucao.ExecucaoFilaConsultaEsocialGovSingleston;
import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoTabelaVO;
import br.com.seltebex.esocial.business.importador.fase1.s1010.ImportadorS1010Utils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConsultaIdentificadorTabelaBusiness {

    /**
     * Upper limit, in days, for the gap between start and end dates; a gap is rejected only when
     * TrataData.getDias returns more than 31, so 31 passes and 32 fails.
     */
    private static final int INTERVALO_ENTRE_DATAS_PESQUISA = 31;


    /**
     * A null model means a new scheduling; a non-null one is edited in place. Every outcome is
     * reported through the returned messages rather than thrown.
     */
    public static EsMensagens gravarConsulta(ConsultaAgendadaModel model, ConsultaAgendadaFormularioEdicao formulario, UUID idCliente, Conexao conexao) {

        // Validar campos da formulario caso esteja null lancar erro
        EsMensagens esMensagens = new EsMensagens();
        // Validation must run first because the change check and model filling call methods on
        // getTpEvt() without a null check.
        esMensagens = validarCamposFormulario(formulario.getConsultaAgendadaTabela());
        if (esMensagens.contemErro()) {
            return esMensagens;
        }


        //Verificar se teve alguma alteracao
        if (!verificarTemAlteracaoParaGravar(model, formulario.getConsultaAgendadaTabela())) {
            esMensagens.adicionarNovoSucesso("Sem alterações para persistir");
            return esMensagens;
        }

        // The model, including its serialized payload, is fully built before the transaction
        // opens, so the transaction only covers the write.
        model = instanciarAgendamentoConsulta(model, formulario.getConsultaAgendadaTabela(), idCliente);
        conexao.beginTransaction();
        try {
            // A null id marks a record never persisted, so it is inserted; otherwise the existing
            // row is updated.
            if (model.getIdConsultaAgendada() == null) {
                model = conexao.inserir(model);
            } else {
                model = conexao.atualizar(model);
            }
            conexao.commitTransaction();
            // The queue is told about the client only after commit, so a failed insert or update
            // never triggers a notification.
            ExecucaoFilaConsultaEsocialGovSingleston.get().comunicarNovaInsercaoConsulta(idCliente);
            esMensagens.adicionarNovoSucesso("Consulta agendada com sucesso");
        } catch (Exception e) {
            e.printStackTrace();
            conexao.rollbackTransaction();
            esMensagens.adicionarNovoErro("Erro ao inserir nova consulta na agenda. " + e.getMessage());
        }
        return esMensagens;
    }


    /**
     * Collects errors from all checks instead of stopping at the first, except when the VO itself
     * is null.
     */
    private static EsMensagens validarCamposFormulario(ConsultaAgendadaEdicaoTabelaVO vo) {
        EsMensagens esMensagens = new EsMensagens();

        //Verificar se o formulario veio nulo
        if (vo == null) {
            esMensagens.adicionarNovoErro("Dados da consulta tabela não preenchido");
            return esMensagens;
        }

        esMensagens.adicionar(validarCampoTpEvt(vo.getTpEvt()));
        esMensagens.adicionar(validarCampoChEvt(vo.getTpEvt(), vo.getChEvt()));

        //verifica as datas
        if (vo.getDtIni() == null) {
            if (vo.getDtFim() != null) {
                esMensagens.adicionarNovoErro("Se preencher da data fim é necessário prencheer a data inicio");
            }

        } else if (vo.getDtFim() == null) {
            esMensagens.adicionarNovoErro("Se preencher da data inicio é necessário prencheer a data fim");

        } else if (vo.getDtIni().after(vo.getDtFim())) {
            esMensagens.adicionarNovoErro("A data fim deve ser posterior a data inicio");

        } else if (TrataData.getDias(vo.getDtFim().getTime(), vo.getDtIni().getTime()) > INTERVALO_ENTRE_DATAS_PESQUISA) {
            esMensagens.adicionarNovoErro("Intervalo entre a data de inicio e a data fim não deve ser superior a " + INTERVALO_ENTRE_DATAS_PESQUISA + " dias");
        }

        return esMensagens;
    }

    /**
     * Accepts only the five table events listed below; a missing or unrecognised event yields a
     * single error.
     */
    private static EsMensagens validarCampoTpEvt(ArquivoEsocial tpEvt) {
        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(tpEvt)) {
            esMensagens.adicionarNovoErro("Evento não informado ou inválido");
            return esMensagens;
        }

        List<ArquivoEsocial> listaEventosValidos = new ArrayList<>();
        listaEventosValidos.add(ArquivoEsocial.S_1000);
        listaEventosValidos.add(ArquivoEsocial.S_1005);
        listaEventosValidos.add(ArquivoEsocial.S_1010);
        listaEventosValidos.add(ArquivoEsocial.S_1020);
        listaEventosValidos.add(ArquivoEsocial.S_1070);

        if (!ValidadorUtils.possuiValor(tpEvt, listaEventosValidos)) {
            esMensagens.adicionarNovoErro("Evento selecionado não pertence a consulta de tabela");
        }

        return esMensagens;
    }


    /**
     * A null event returns no key errors because validarCampoTpEvt already reported it. S-1000
     * takes no key at all, and events outside the switch add nothing here since the event check
     * rejects them.
     */
    private static EsMensagens validarCampoChEvt(ArquivoEsocial tpEvt, String chEvt) {
        EsMensagens esMensagens = new EsMensagens();

        if (tpEvt == null) {
            return esMensagens;
        }

        switch (tpEvt) {
            case S_1000:
                if (chEvt != null) {
                    esMensagens.adicionarNovoErro("Campo chave de pesquisa não deve ser preenchido");
                }
                break;

            case S_1005:
                esMensagens.adicionar(validarCampoChEvtEventoS1005(chEvt));
                break;

            case S_1010:
                esMensagens.adicionar(validarCampoChEvtEventoS1010(chEvt));
                break;

            case S_1020:
                esMensagens.adicionar(validarCampoChEvtEventoS1020(chEvt));
                break;

            case S_1070:
                esMensagens.adicionar(validarCampoChEvtEventoS1070(chEvt));
                break;
        }

        return esMensagens;
    }


    private static EsMensagens validarCampoChEvtEventoS1005(String chEvt) {
        EsMensagens esMensagens = new EsMensagens();
        if (!ValidadorUtils.preenchido(chEvt)) {
            esMensagens.adicionarNovoErroNaoNulo("Chave de pesquisa");
            return esMensagens;
        }

        // Prenchido deve ser no formato tpInsc=1;nrInsc=CNPJ    ou    tpInsc=2;nrInsc=CPF

        Pattern pattern = Pattern.compile("tpInsc=1;nrInsc=\\d{14}");
        Matcher matcher = pattern.matcher(chEvt);
        if (!matcher.matches()) {
            pattern = Pattern.compile("tpInsc=2;nrInsc=\\d{11}");
            matcher = pattern.matcher(chEvt);
            if (!matcher.matches()) {
                esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: tpInsc=1;nrInsc=CNPJ ou tpInsc=2;nrInsc=CPF");
            }
        }

        return esMensagens;
    }


    private static EsMensagens validarCampoChEvtEventoS1010(String chEvt) {
        EsMensagens esMensagens = new EsMensagens();
        if (!ValidadorUtils.preenchido(chEvt)) {
            esMensagens.adicionarNovoErroNaoNulo("Chave de pesquisa");
            return esMensagens;
        }

        // Prenchido deve ser no formato codRubr=1;ideTabRubr=EQS-[COD_ENTIDADE]

        String[] chaves = chEvt.split(";");
        if (chaves.length != 2) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: codRubr=1;ideTabRubr=EQS-[COD_ENTIDADE]");
            return esMensagens;
        }

        // At least nine characters guarantee a value after the eight-character "codRubr=" prefix
        // and keep substring(0, 8) in range.
        if (chaves[0].length() < 9 || !chaves[0].substring(0, 8).equals("codRubr=")) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: codRubr=1;ideTabRubr=EQS-[COD_ENTIDADE]");
            return esMensagens;
        }

        // Same rule for the eleven-character "ideTabRubr=" prefix: at least one character must
        // follow it.
        if (chaves[1].length() < 12 || !chaves[1].substring(0, 11).equals("ideTabRubr=")) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: codRubr=1;ideTabRubr=EQS-[COD_ENTIDADE]");
            return esMensagens;
        }

        // A value that itself contains '=' splits into more than two parts and is rejected before
        // the pattern check.
        String[] chaveIdeTabRubr = chaves[1].split("=");
        if (chaveIdeTabRubr.length != 2) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: codRubr=1;ideTabRubr=EQS-[COD_ENTIDADE]");
            return esMensagens;
        }

        // The value after "ideTabRubr=" must satisfy the same rule the S-1010 importer uses for
        // table identifiers.
        if (!ImportadorS1010Utils.verificarSeIdeTabRubEstaNoPadrao(chaveIdeTabRubr[1])) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: codRubr=1;ideTabRubr=EQS-[COD_ENTIDADE]");
            return esMensagens;
        }

        return esMensagens;
    }


    private static EsMensagens validarCampoChEvtEventoS1020(String chEvt) {
        EsMensagens esMensagens = new EsMensagens();
        if (!ValidadorUtils.preenchido(chEvt)) {
            esMensagens.adicionarNovoErroNaoNulo("Chave de pesquisa");
            return esMensagens;
        }

        // Prenchido deve ser no formato codLotacao=001

        String[] chaves = chEvt.split("=");
        if (chaves.length != 2) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: codLotacao=001");
            return esMensagens;
        }

        if (!chaves[0].equals("codLotacao")) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: codLotacao=001");
            return esMensagens;
        }

        if (chaves[1].length() < 1) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: codLotacao=001");
            return esMensagens;
        }

        return esMensagens;
    }


    private static EsMensagens validarCampoChEvtEventoS1070(String chEvt) {
        EsMensagens esMensagens = new EsMensagens();
        if (!ValidadorUtils.preenchido(chEvt)) {
            esMensagens.adicionarNovoErroNaoNulo("Chave de pesquisa");
            return esMensagens;
        }

        // Prenchido deve ser no formato tpProc=[1,2,4];nrProc=123456789
        Pattern pattern = Pattern.compile("tpProc=[124];nrProc=\\d+");
        Matcher matcher = pattern.matcher(chEvt);
        if (!matcher.matches()) {
            esMensagens.adicionarNovoErro("Chave de pesquisa inválido. Ex.: tpProc=[1,2,4];nrProc=123456789");
        }

        return esMensagens;
    }


    /**
     * Returns true when the form must be saved: no model, another query type, no payload, an
     * unparsable payload or any field that differs. Each optional field is compared null-safely,
     * so null against null counts as equal.
     */
    private static boolean verificarTemAlteracaoParaGravar(ConsultaAgendadaModel model, ConsultaAgendadaEdicaoTabelaVO vo) {
        if (model == null) {
            return true;
        }

        if (!model.getTipoConsulta().equals(TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA)) {
            return true;
        }

        if (model.getDadosConsulta() == null) {
            return true;
        }

        String json = new String(model.getDadosConsulta(), StandardCharsets.UTF_8);
        ConsultaAgendadaEdicaoTabelaVO voDaModel = new Gson().fromJson(json, ConsultaAgendadaEdicaoTabelaVO.class);
        // Gson returns null for empty JSON text, which is treated as a change so the payload gets
        // rewritten.
        if (voDaModel == null) {
            return true;
        }

        //Comparacao dos campos
        if (!vo.getTpEvt().equals(voDaModel.getTpEvt())) {
            return true;
        }

        if (vo.getChEvt() == null) {
            if (voDaModel.getChEvt() != null) {
                return true;
            }
        } else {
            if (!vo.getChEvt().equals(voDaModel.getChEvt())) {
                return true;
            }
        }

        if (vo.getDtIni() == null) {
            if (voDaModel.getDtIni() != null) {
                return true;
            }
        } else {
            if (!vo.getDtIni().equals(voDaModel.getDtIni())) {
                return true;
            }
        }

        if (vo.getDtFim() == null) {
            if (voDaModel.getDtFim() != null) {
                return true;
            }
        } else {
            if (!vo.getDtFim().equals(voDaModel.getDtFim())) {
                return true;
            }
        }

        return false;
    }


    /**
     * A new model receives the client id and the VO a creation timestamp; an existing model keeps
     * its own id and client.
     */
    private static ConsultaAgendadaModel instanciarAgendamentoConsulta(ConsultaAgendadaModel model, ConsultaAgendadaEdicaoTabelaVO vo, UUID idCliente) {
        if (model == null) {
            model = new ConsultaAgendadaModel();
            vo.setDataCriacao( new Timestamp(System.currentTimeMillis()));
            model.setIdCliente(idCliente);
        }

        // The error is cleared on the model and the same null is copied into the VO, so the stored
        // JSON carries no earlier error.
        model.setErro(null);
        vo.setErro(model.getErro());

        model.setTipoConsulta(TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA);

        // The readable parameter text holds only the event for S-1000, which has no key, and the
        // event plus " -> " plus the key for the others.
        if (vo.getTpEvt().equals(ArquivoEsocial.S_1000)) {
            model.setParametrosConsulta("Evento=" + vo.getTpEvt().getArquivo());
        }else{
            model.setParametrosConsulta("Evento=" + vo.getTpEvt().getArquivo() + " -> " + vo.getChEvt());

        }

        // This payload is what verificarTemAlteracaoParaGravar and converterBytesEmXml read back,
        // so every VO change must happen before this line.
        model.setDadosConsulta(new Gson().toJson(vo).getBytes(StandardCharsets.UTF_8));

        return model;
    }


    /**
     * Decodes the UTF-8 JSON written by instanciarAgendamentoConsulta and hands the event, key and
     * both dates, with the configuration, to the XML builder.
     */
    public static ConsultaIdentificadoresEvtXml converterBytesEmXml(byte[] array, ConfiguracaoModel configuracao){
        ConsultaAgendadaEdicaoTabelaVO consultaAgendadaVo = new Gson().fromJson(new String(array, StandardCharsets.UTF_8), ConsultaAgendadaEdicaoTabelaVO.class);

        return new ConsultaIdentificadoresEvtXml(configuracao,  consultaAgendadaVo.getTpEvt(), consultaAgendadaVo.getChEvt(), consultaAgendadaVo.getDtIni(), consultaAgendadaVo.getDtFim());
    }

}
