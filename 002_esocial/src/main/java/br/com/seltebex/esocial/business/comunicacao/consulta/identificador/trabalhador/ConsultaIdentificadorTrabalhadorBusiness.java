/*
 * Validates a worker event-identifier query form, stores it as a scheduled query and later
 * rebuilds the request from what was stored. gravarConsulta runs validation first, then the change
 * check, then builds the model. Only after that does it open a transaction to insert or update
 * through Conexao, and it notifies the execution queue once the commit succeeds. The form VO is
 * kept as Gson JSON bytes in dadosConsulta, and both verificarTemAlteracaoParaGravar and
 * converterBytesEmXml read it back into the same VO class.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.trabalhador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaFormularioEdicao;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.utils.ConsultaIdentificadoresEvtXml;
import br.com.seltebex.esocial.business.comunicacao.execucao.ExecucaoFilaConsultaEsocialGovSingleston;
import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoTrabalhadorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ConsultaIdentificadorTrabalhadorBusiness {

    public static EsMensagens gravarConsulta(ConsultaAgendadaModel model, ConsultaAgendadaFormularioEdicao formulario, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        // Any validation error returns here, before the change check, so nothing is written and no
        // transaction is opened.
        esMensagens = validarCamposFormulario(formulario.getConsultaAgendadaTrabalhador());
        if(esMensagens.contemErro()){
            return esMensagens;
        }
        // An unchanged edit reports success without touching the database or the queue.
        if(!verificarTemAlteracaoParaGravar(model, formulario.getConsultaAgendadaTrabalhador())){
            esMensagens.adicionarNovoSucesso("Sem alterações para persistir");
            return esMensagens;
        }
        model = instanciarAgendamentoConsulta(model, formulario.getConsultaAgendadaTrabalhador(), idCliente);
        conexao.beginTransaction();
        try{
            if(model.getIdConsultaAgendada() == null){
                model = conexao.inserir(model);
            }else{
                model = conexao.atualizar(model);
            }
            conexao.commitTransaction();
            // Runs only after the commit succeeds. An exception from insert, update or commit
            // skips this call and goes to the rollback.
            ExecucaoFilaConsultaEsocialGovSingleston.get().comunicarNovaInsercaoConsulta(idCliente);
            esMensagens.adicionarNovoSucesso("Consulta agendada com sucesso");
        }catch(Exception e){
            e.printStackTrace();
            conexao.rollbackTransaction();
            esMensagens.adicionarNovoErro("Erro ao inserir nova consulta na agenda. " + e.getMessage());
        }
        return esMensagens;
    }

    /**
     * Collects every failing rule instead of stopping at the first, except for a null VO, which
     * returns at once. Example: a blank CPF plus an end date later than now gives two errors.
     */
    private static EsMensagens validarCamposFormulario(ConsultaAgendadaEdicaoTrabalhadorVO vo) {
        EsMensagens esMensagens = new EsMensagens();
        if(vo == null){
            esMensagens.adicionarNovoErro("Dados da consulta do trabalhador não preenchido");
            return esMensagens;
        }
        if(!ValidadorUtils.preenchido(vo.getCpfTrab()) || !ValidadorDeDocumento.ehCpfValido(vo.getCpfTrab())){
            esMensagens.adicionarNovoErro("CPF do trabalhador não informado ou inválido");
        }
        if(vo.getDtIni() == null){
            esMensagens.adicionarNovoErro("Data de inicio da pesquisa não informado");
        }else if(vo.getDtFim() != null && vo.getDtIni().after(vo.getDtFim())){
            esMensagens.adicionarNovoErro("Data fim deve ser posterior a data de inicio");
        }
        if(vo.getDtFim() == null){
            esMensagens.adicionarNovoErro("Data final da pesquisa não informado");
        }else{
            // The end date must not be later than the current instant, so a query can only cover a
            // period that has already begun.
            Timestamp dataAtual = new Timestamp(System.currentTimeMillis());
            if(vo.getDtFim().after(dataAtual)){
                esMensagens.adicionarNovoErro("Data final deve ser anterior a data atual");
            }
        }
        return esMensagens;
    }

    /**
     * Returns true whenever a save is needed: no stored model, a stored model of another query
     * type, no stored JSON, JSON that parses to null, or a different CPF, start or end date.
     */
    private static boolean verificarTemAlteracaoParaGravar(ConsultaAgendadaModel model, ConsultaAgendadaEdicaoTrabalhadorVO vo) {
        if(model == null){
            return true;
        }
        if(!model.getTipoConsulta().equals(TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR)){
            return true;
        }
        if(model.getDadosConsulta() == null){
            return true;
        }
        String json = new String(model.getDadosConsulta());
        ConsultaAgendadaEdicaoTrabalhadorVO voDaModel = new Gson().fromJson(json, ConsultaAgendadaEdicaoTrabalhadorVO.class);
        if(voDaModel == null){
            return true;
        }
        // Verificando abaixo se dados foram alterados na edição
        if(!vo.getCpfTrab().equals(voDaModel.getCpfTrab())){
            return true;
        }
        // dtIni and dtFim are non-null here because gravarConsulta runs validation first, and
        // validation rejects both nulls.
        if(!vo.getDtIni().equals(voDaModel.getDtIni())){
            return true;
        }
        if(!vo.getDtFim().equals(voDaModel.getDtFim())){
            return true;
        }
        return false;
    }

    /**
     * Only a new model gets the client id and a creation time on the VO. An existing model keeps
     * the client id it already has.
     */
    private static ConsultaAgendadaModel instanciarAgendamentoConsulta(ConsultaAgendadaModel model, ConsultaAgendadaEdicaoTrabalhadorVO vo, UUID idCliente) {
        if(model == null){
            model = new ConsultaAgendadaModel();
            vo.setDataCriacao(new Timestamp(System.currentTimeMillis()));
            model.setIdCliente(idCliente);
        }
        // Clearing the error on both the model and the VO means a re-saved query does not carry
        // the previous failure text.
        model.setErro(null);
        vo.setErro(model.getErro());
        model.setTipoConsulta(TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR);
        model.setParametrosConsulta(montarParametrosConsulta(vo));
        // Serialized after setErro, so the stored JSON holds the cleared error and the new
        // parameters.
        model.setDadosConsulta(new Gson().toJson(vo).getBytes(StandardCharsets.UTF_8));
        return model;
    }

    /**
     * Builds a readable summary of the masked CPF and the dates. The single S pattern prints
     * milliseconds without padding, so 14:07:09 with 50 ms prints as 14:07:09.50.
     */
    private static String montarParametrosConsulta(ConsultaAgendadaEdicaoTrabalhadorVO vo) {
        StringBuilder str = new StringBuilder();
        SimpleDateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.S");
        str.append("TRABALHADOR -> ");
        str.append(" CPF:");
        str.append(ComunsEsocial.inserirMascaraCpf(vo.getCpfTrab()));
        if(vo.getDtIni() != null){
            str.append(";dtIni:");
            str.append(formatadorData.format(new Date(vo.getDtIni().getTime())));
        }
        if(vo.getDtFim() != null){
            str.append(";dtFim:");
            str.append(formatadorData.format(new Date(vo.getDtFim().getTime())));
        }
        return str.toString();
    }

    /**
     * Reverses the JSON written by instanciarAgendamentoConsulta and builds the worker variant of
     * the request, with the employer taken from configuracao.
     */
    public static ConsultaIdentificadoresEvtXml converterBytesEmXml(byte[] array, ConfiguracaoModel configuracao) {
        ConsultaAgendadaEdicaoTrabalhadorVO consultaAgendadaVo = new Gson().fromJson(new String(array), ConsultaAgendadaEdicaoTrabalhadorVO.class);
        return new ConsultaIdentificadoresEvtXml(configuracao, consultaAgendadaVo.getCpfTrab(),
                consultaAgendadaVo.getDtIni(), consultaAgendadaVo.getDtFim());
    }

}
